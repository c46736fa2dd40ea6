/*
 * Maps the course table: each course of a club, keyed by golfCourseSeq and tied to its club by
 * telradexSeq. Hole rows point to their course through their own course column, and ORMLite uses
 * that link to fill holeList when a course is read. The accessors only read and write the fields.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoCourse;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;

/**
 * Table "course" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "course", daoClass = DaoCourse.class)
public class Course extends BaseDaoEnabled<Course, Integer> {

    /**
     * The caller supplies the key; the database does not generate it, so the same golfCourseSeq
     * always means the same row.
     */
    @DatabaseField(id = true, columnName = "golfCourseSeq")
    public int golfCourseSeq;

    /**
     * A plain int, not a foreign field, so reading a course does not load its club's map info row.
     */
    @DatabaseField(columnName = "telradexSeq")
    public int telradexSeq;

    @DatabaseField(columnName = "courseNameLocal")
    public String courseNameLocal;

    @DatabaseField(columnName = "courseNameEng")
    public String courseNameEng;

    /**
     * Stored apart from holeList, and nothing here keeps the count equal to the number of hole
     * rows.
     */
    @DatabaseField(columnName = "courseHoleCnt")
    public int courseHoleCnt;

    /**
     * With eager loading, the holes are queried as soon as a course is read. On a Course built in
     * code the field stays null until setHoleList is called.
     */
    @ForeignCollectionField(eager = true)
    public Collection<Hole> holeList;

    public int getGolfCourseSeq() {
        return golfCourseSeq;
    }

    public void setGolfCourseSeq(int golfCourseSeq) {
        this.golfCourseSeq = golfCourseSeq;
    }

    public int getTelradexSeq() {
        return telradexSeq;
    }

    public void setTelradexSeq(int telradexSeq) {
        this.telradexSeq = telradexSeq;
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

    public Collection<Hole> getHoleList() {
        return holeList;
    }

    public void setHoleList(Collection<Hole> holeList) {
        // Only replaces the field; it writes no hole rows.
        this.holeList = holeList;
    }
}
