/*
 * Holds one diary entry as a bean of private fields, each with a getter and a setter that carry no
 * logic.
 */
package com.calvoto.fyardage.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One round in the round diary list: the club, courses, memo and photos of the round.
 */
public class RoundDiaryData {
    /**
     * The seq fields carry the same names as the record table's columns: localRecordSeq,
     * telradexSeq, roundSeq and roundMemberSeq.
     */
    private long localRecordSeq;
    private int telradexSeq;
    private long roundSeq;
    private long roundMemberSeq;
    private String telradexNameEng;
    private String telradexNameLocal;
    /**
     * The round's courses are kept as two name strings, front and back, rather than as a list of
     * course objects, so a round on one course may leave golfCourseBack null.
     */
    private String golfCourseFront;
    private String golfCourseBack;
    /**
     * The dates are long values, like the record table's date columns, which
     * createRecordWithMapInfo fills from System.currentTimeMillis().
     */
    private long modifyDate;
    private long registDate;
    private long roundDate;
    private String memo;
    /**
     * Starts as an empty list, so getImageUrl returns a list rather than null unless setImageUrl
     * is later given null.
     */
    private List<String> imageUrl = new ArrayList<>();

    public long getLocalRecordSeq() { return localRecordSeq; }
    public void setLocalRecordSeq(long localRecordSeq) { this.localRecordSeq = localRecordSeq; }
    public int getTelradexSeq() { return telradexSeq; }
    public void setTelradexSeq(int telradexSeq) { this.telradexSeq = telradexSeq; }
    public long getRoundSeq() { return roundSeq; }
    public void setRoundSeq(long roundSeq) { this.roundSeq = roundSeq; }
    public long getRoundMemberSeq() { return roundMemberSeq; }
    public void setRoundMemberSeq(long roundMemberSeq) { this.roundMemberSeq = roundMemberSeq; }
    public String getTelradexNameEng() { return telradexNameEng; }
    public void setTelradexNameEng(String telradexNameEng) { this.telradexNameEng = telradexNameEng; }
    public String getTelradexNameLocal() { return telradexNameLocal; }
    public void setTelradexNameLocal(String telradexNameLocal) { this.telradexNameLocal = telradexNameLocal; }
    public String getGolfCourseFront() { return golfCourseFront; }
    public void setGolfCourseFront(String golfCourseFront) { this.golfCourseFront = golfCourseFront; }
    public String getGolfCourseBack() { return golfCourseBack; }
    public void setGolfCourseBack(String golfCourseBack) { this.golfCourseBack = golfCourseBack; }
    public long getModifyDate() { return modifyDate; }
    public void setModifyDate(long modifyDate) { this.modifyDate = modifyDate; }
    public long getRegistDate() { return registDate; }
    public void setRegistDate(long registDate) { this.registDate = registDate; }
    public long getRoundDate() { return roundDate; }
    public void setRoundDate(long roundDate) { this.roundDate = roundDate; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    /**
     * Returns the held list itself, so adding to or removing from the result changes this entry's
     * images.
     */
    public List<String> getImageUrl() { return imageUrl; }
    /**
     * Keeps the given list object as it is, null included. Later changes made to that list through
     * another reference show up here.
     */
    public void setImageUrl(List<String> imageUrl) { this.imageUrl = imageUrl; }
}
