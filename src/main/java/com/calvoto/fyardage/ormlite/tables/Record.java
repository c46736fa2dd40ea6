/*
 * Maps the record table: one round per row, keyed by a database-generated localRecordSeq. Each row
 * holds the club, the server-side seqs, status, file URLs, three dates and several flags. Its
 * courses are RecordCourse rows in roundCourseList, loaded eagerly when the record is read.
 * createRecordWithMapInfo builds a new round in memory from a club's map and writes nothing to the
 * database. Each boolean flag has paired accessors, isX and getIsX for reading and setX and setIsX
 * for writing, over one field.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoRecord;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.calvoto.fyardage.model.NormevelInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Table "record" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "record", daoClass = DaoRecord.class)
public class Record extends BaseDaoEnabled<Record, Long> {

    /**
     * Stays 0 until the database creates the row. createRecordWithMapInfo leaves it at 0.
     */
    @DatabaseField(generatedId = true, columnName = "localRecordSeq")
    public long localRecordSeq;

    /**
     * A plain int matching MapInfo's key, not a foreign field, so reading a record does not load
     * any map info.
     */
    @DatabaseField(columnName = "telradexSeq")
    public int telradexSeq;

    /**
     * The club names are copied into the record when it is created, so they stay with the round
     * even if the map info changes later.
     */
    @DatabaseField(columnName = "telradexNameLocal")
    public String telradexNameLocal;

    @DatabaseField(columnName = "telradexNameEng")
    public String telradexNameEng;

    @DatabaseField(columnName = "roundSeq")
    public long roundSeq;

    @DatabaseField(columnName = "roundMemberSeq")
    public long roundMemberSeq;

    /**
     * roundSeq, roundMemberSeq and recordSeq are longs, while externalLogSeq and requestSeq are
     * ints.
     */
    @DatabaseField(columnName = "recordSeq")
    public long recordSeq;

    @DatabaseField(columnName = "externalLogSeq")
    public int externalLogSeq;

    @DatabaseField(columnName = "status")
    public int status;

    /**
     * Stored as an int here, while RecordListData holds the same column as a long. Copying into
     * that long field is a widening step, so it succeeds.
     */
    @DatabaseField(columnName = "serviceNo")
    public int serviceNo;

    @DatabaseField(columnName = "logFileUrl")
    public String logFileUrl;

    @DatabaseField(columnName = "resultFileUrl")
    public String resultFileUrl;

    /**
     * createRecordWithMapInfo sets registDate, modifyDate and roundDate from one clock reading, so
     * all three start equal.
     */
    @DatabaseField(columnName = "registDate")
    public long registDate;

    @DatabaseField(columnName = "modifyDate")
    public long modifyDate;

    @DatabaseField(columnName = "roundDate")
    public long roundDate;

    @DatabaseField(columnName = "photoScore")
    public boolean photoScore;

    @DatabaseField(columnName = "requestSeq")
    public int requestSeq;

    /**
     * A flag column only. Setting it removes no row.
     */
    @DatabaseField(columnName = "isDelete")
    public boolean isDelete;

    @DatabaseField(columnName = "isCustom")
    public int isCustom;

    @DatabaseField(columnName = "isSynced")
    public boolean isSynced;

    @DatabaseField(columnName = "isPreview")
    public boolean isPreview;

    /**
     * NormevelInfo.getGreenIpLocation reads this as 0 front, 1 center and 2 back. Any other value
     * gives the center, and a green with no front or back falls back to the center.
     * createRecordWithMapInfo does not set it, so a new round holds 0, the front.
     */
    @DatabaseField(columnName = "distanceToGreen")
    public int distanceToGreen;

    /**
     * Loaded eagerly with the record. On a Record built in code the field is null until
     * setRoundCourseList is called.
     */
    @ForeignCollectionField(eager = true)
    public Collection<RecordCourse> roundCourseList;

    public long getLocalRecordSeq() {
        return localRecordSeq;
    }

    public void setLocalRecordSeq(long localRecordSeq) {
        this.localRecordSeq = localRecordSeq;
    }

    public int getTelradexSeq() {
        return telradexSeq;
    }

    public void setTelradexSeq(int telradexSeq) {
        this.telradexSeq = telradexSeq;
    }

    public String getTelradexNameLocal() {
        return telradexNameLocal;
    }

    public void setTelradexNameLocal(String telradexNameLocal) {
        this.telradexNameLocal = telradexNameLocal;
    }

    public String getTelradexNameEng() {
        return telradexNameEng;
    }

    public void setTelradexNameEng(String telradexNameEng) {
        this.telradexNameEng = telradexNameEng;
    }

    public long getRoundSeq() {
        return roundSeq;
    }

    public void setRoundSeq(long roundSeq) {
        this.roundSeq = roundSeq;
    }

    public long getRoundMemberSeq() {
        return roundMemberSeq;
    }

    public void setRoundMemberSeq(long roundMemberSeq) {
        this.roundMemberSeq = roundMemberSeq;
    }

    public long getRecordSeq() {
        return recordSeq;
    }

    public void setRecordSeq(long recordSeq) {
        this.recordSeq = recordSeq;
    }

    public int getExternalLogSeq() {
        return externalLogSeq;
    }

    public void setExternalLogSeq(int externalLogSeq) {
        this.externalLogSeq = externalLogSeq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(int serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getLogFileUrl() {
        return logFileUrl;
    }

    public void setLogFileUrl(String logFileUrl) {
        this.logFileUrl = logFileUrl;
    }

    public String getResultFileUrl() {
        return resultFileUrl;
    }

    public void setResultFileUrl(String resultFileUrl) {
        this.resultFileUrl = resultFileUrl;
    }

    public long getRegistDate() {
        return registDate;
    }

    public void setRegistDate(long registDate) {
        this.registDate = registDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public long getRoundDate() {
        return roundDate;
    }

    public void setRoundDate(long roundDate) {
        this.roundDate = roundDate;
    }

    public boolean isPhotoScore() {
        return photoScore;
    }

    public void setPhotoScore(boolean photoScore) {
        this.photoScore = photoScore;
    }

    public int getRequestSeq() {
        return requestSeq;
    }

    public void setRequestSeq(int requestSeq) {
        this.requestSeq = requestSeq;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * isDelete and getIsDelete read the same field, and setDelete and setIsDelete write it. The
     * same pairing holds for isSynced and isPreview.
     */
    public boolean getIsDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public boolean getIsSynced() {
        return isSynced;
    }

    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean getIsPreview() {
        return isPreview;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public int getDistanceToGreen() {
        return distanceToGreen;
    }

    /**
     * A new round of a club's map on the given courses, played now: one course row per course and
     * one hole row per hole (number and par from the map), not yet sent to the server.
     */
    public static Record createRecordWithMapInfo(NormevelInfo mapInfo, NormevelInfo.CourseInfo... courseInfos) {
        Record record = new Record();
        // One clock reading is taken so that the round, regist and modify dates start equal.
        long now = System.currentTimeMillis();
        record.setTelradexSeq(mapInfo.getTelradexSeq());
        record.setTelradexNameLocal(mapInfo.getTelradexNameLocal());
        record.setTelradexNameEng(mapInfo.getTelradexNameEng());
        record.setRoundDate(now);
        record.setRegistDate(now);
        record.setModifyDate(now);
        record.setIsSynced(false);
        ArrayList<RecordCourse> courses = new ArrayList<>();
        // Courses are added in argument order. Calling with no CourseInfo gives a record with an
        // empty course list.
        for (NormevelInfo.CourseInfo courseInfo : courseInfos) {
            RecordCourse course = new RecordCourse();
            // Each course refers back to this record, and each hole below refers to its course.
            // These back-links are set while the objects are built.
            course.setRecord(record);
            course.setGolfCourseSeq(courseInfo.golfcourseSeq);
            course.setCourseNameLocal(courseInfo.courseNameLocal);
            course.setCourseNameEng(courseInfo.courseNameEng);
            // holeCnt is copied as given, while the hole rows come from holeList, so the count and
            // the rows can differ.
            course.setCourseHoleCnt(courseInfo.holeCnt);
            ArrayList<RecordHole> holes = new ArrayList<>();
            // Holes follow holeList order and keep holeNumber as given: a back nine numbered 10 to
            // 18 stays 10 to 18 and is not renumbered from 1.
            for (NormevelInfo.HoleInfo holeInfo : courseInfo.holeList) {
                RecordHole hole = new RecordHole();
                hole.setRecordCourse(course);
                hole.setHoleNo(holeInfo.holeNumber);
                hole.setPar(holeInfo.par);
                holes.add(hole);
            }
            // The holes are held in a plain ArrayList in memory; this line writes nothing to the
            // database.
            course.setRoundHoleList(holes);
            courses.add(course);
        }
        // The record only holds these objects. Storing the round is left to the caller, for the
        // record and for each course and hole.
        record.setRoundCourseList(courses);
        return record;
    }

    public void setDistanceToGreen(int distanceToGreen) {
        this.distanceToGreen = distanceToGreen;
    }

    public Collection<RecordCourse> getRoundCourseList() {
        return roundCourseList;
    }

    public void setRoundCourseList(Collection<RecordCourse> roundCourseList) {
        this.roundCourseList = roundCourseList;
    }
}
