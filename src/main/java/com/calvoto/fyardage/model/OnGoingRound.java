package com.calvoto.fyardage.model;

/**
 * The round being played, kept in PrefConfigurationStore.OnGoingRound until it is finished.
 */
public class OnGoingRound {
    public long localRecordSeq;
    public int telradexSeq;
    public String telradexNameLocal;
    public String telradexNameEng;
    /** The hole on screen, 1-based: a new round starts at the first. */
    public int holeNo = 1;
    public UnitDistance distanceUnit;
}
