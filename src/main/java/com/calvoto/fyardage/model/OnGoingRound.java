package com.calvoto.fyardage.model;

/**
 * The round being played, kept in PrefConfigurationStore.OnGoingRound until it is finished.
 */
public class OnGoingRound {
    public long localRecordSeq;
    public int telradexSeq;
    public String telradexNameLocal;
    public String telradexNameEng;
    public int holeNo;
    public UnitDistance distanceUnit;
}
