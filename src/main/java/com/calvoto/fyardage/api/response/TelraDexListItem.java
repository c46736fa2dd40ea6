package com.calvoto.fyardage.api.response;

/**
 * List row for a TelraDex entry: names, distance and a modify timestamp that defaults to 0.
 */
public class TelraDexListItem {

    public int		telraDexSeq;
    public String	telradexNameLocal;
    public String	telradexNameEng;
    public double	distance;
    public long		normevelModifyDate	= 0;
}
