/*
 * Maps one course played within a record. Its row points to its parent Record, and the eager
 * roundHoleList pulls in the RecordHole rows that point back to it. Reading a RecordCourse through
 * its DAO therefore fills the parent Record and every linked hole in the same read.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoRecordCourse;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;

/**
 * Table "recordcourse" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "recordcourse", daoClass = DaoRecordCourse.class)
public class RecordCourse extends BaseDaoEnabled<RecordCourse, Long> {

    /**
     * The database assigns this when the row is created, so it stays 0 on a new object until
     * create() runs.
     */
    @DatabaseField(generatedId = true, columnName = "recordCourseSeq")
    public long recordCourseSeq;

    /**
     * This column stores only the Record's id. foreignAutoRefresh makes ORMLite load the rest of
     * that Record whenever this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "record")
    public Record record;

    @DatabaseField(columnName = "golfCourseSeq")
    public int golfCourseSeq;

    @DatabaseField(columnName = "courseNameLocal")
    public String courseNameLocal;

    @DatabaseField(columnName = "courseNameEng")
    public String courseNameEng;

    @DatabaseField(columnName = "courseHoleCnt")
    public int courseHoleCnt;

    /**
     * This is not a column. Because it is eager, ORMLite fills it on read from the recordhole rows
     * whose recordCourse column holds this row's id.
     */
    @ForeignCollectionField(eager = true)
    public Collection<RecordHole> roundHoleList;

    public long getRecordCourseSeq() {
        return recordCourseSeq;
    }

    public void setRecordCourseSeq(long recordCourseSeq) {
        this.recordCourseSeq = recordCourseSeq;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public int getGolfCourseSeq() {
        return golfCourseSeq;
    }

    public void setGolfCourseSeq(int golfCourseSeq) {
        this.golfCourseSeq = golfCourseSeq;
    }

    public String getCourseNameLocal() {
        return courseNameLocal;
    }

    public void setCourseNameLocal(String courseNameLocal) {
        this.courseNameLocal = courseNameLocal;
    }

    public String getCourseNameEng() {
        return courseNameEng;
    }

    public void setCourseNameEng(String courseNameEng) {
        this.courseNameEng = courseNameEng;
    }

    public int getCourseHoleCnt() {
        return courseHoleCnt;
    }

    public void setCourseHoleCnt(int courseHoleCnt) {
        this.courseHoleCnt = courseHoleCnt;
    }

    public Collection<RecordHole> getRoundHoleList() {
        return roundHoleList;
    }

    public void setRoundHoleList(Collection<RecordHole> roundHoleList) {
        this.roundHoleList = roundHoleList;
    }
}
