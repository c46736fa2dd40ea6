/*
 * Maps the hole table: one row per hole of a course, with its number and par. Each hole is linked
 * to its Course row through the course column, which fills that course's holeList.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoHole;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "hole" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "hole", daoClass = DaoHole.class)
public class Hole extends BaseDaoEnabled<Hole, Long> {

    /**
     * The database assigns the key when the row is created, so a new Hole holds 0 until then.
     */
    @DatabaseField(generatedId = true, columnName = "golfHoleSeq")
    public long golfHoleSeq;

    /**
     * foreignAutoRefresh loads the whole Course row each time a hole is read, not just its key.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "course")
    public Course course;

    /**
     * Stored as given; nothing here checks that it falls within the course's hole count.
     */
    @DatabaseField(columnName = "holeNo")
    public int holeNo;

    @DatabaseField(columnName = "par")
    public int par;

    public long getGolfHoleSeq() {
        return golfHoleSeq;
    }

    public void setGolfHoleSeq(long golfHoleSeq) {
        this.golfHoleSeq = golfHoleSeq;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public int getHoleNo() {
        return holeNo;
    }

    public void setHoleNo(int holeNo) {
        this.holeNo = holeNo;
    }

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }
}
