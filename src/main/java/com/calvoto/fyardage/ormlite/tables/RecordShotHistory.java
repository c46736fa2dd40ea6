/*
 * Maps one shot of a recorded hole: its number, the club by id and by name, a three-part location
 * and a loft value, all linked to its RecordHole. The nested ShotHistoryAddResult enum lists the
 * outcomes of adding a shot to a hole's history. RecordHole's eager shotHistoryList brings these
 * rows back whenever the hole is read.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoRecordShotHistory;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "recordshothistory" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "recordshothistory", daoClass = DaoRecordShotHistory.class)
public class RecordShotHistory extends BaseDaoEnabled<RecordShotHistory, Long> {

    /** The result of adding a shot to a hole's shot history. */
    public enum ShotHistoryAddResult { SUCCESS, ERROR, ERROR_UP_TO_20, ERROR_OUT_OF_BOUNDS }


    /**
     * The database assigns this on create. The order of shots within a hole is held separately, in
     * shotNo.
     */
    @DatabaseField(generatedId = true, columnName = "shotHistorySeq")
    public long shotHistorySeq;

    /**
     * Each shot row belongs to one hole through this id column. RecordHole.shotHistoryList
     * collects every row with the same value.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "recordHole")
    public RecordHole recordHole;

    /**
     * Nothing here checks shotNo against the other rows of the same hole, so two shots can share a
     * number unless the caller keeps them apart.
     */
    @DatabaseField(columnName = "shotNo")
    public int shotNo;

    /**
     * clubName is stored beside clubId as its own column, so this class does not keep the two in
     * step.
     */
    @DatabaseField(columnName = "clubId")
    public int clubId;

    @DatabaseField(columnName = "clubName")
    public String clubName;

    /**
     * The three coordinates are stored as doubles, each in its own column, with no range check.
     */
    @DatabaseField(columnName = "locationX")
    public double locationX;

    @DatabaseField(columnName = "locationY")
    public double locationY;

    @DatabaseField(columnName = "locationZ")
    public double locationZ;

    @DatabaseField(columnName = "loft")
    public int loft;

    public long getShotHistorySeq() {
        return shotHistorySeq;
    }

    public void setShotHistorySeq(long shotHistorySeq) {
        this.shotHistorySeq = shotHistorySeq;
    }

    public RecordHole getRecordHole() {
        return recordHole;
    }

    public void setRecordHole(RecordHole recordHole) {
        this.recordHole = recordHole;
    }

    public int getShotNo() {
        return shotNo;
    }

    public void setShotNo(int shotNo) {
        this.shotNo = shotNo;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public double getLocationX() {
        return locationX;
    }

    public void setLocationX(double locationX) {
        this.locationX = locationX;
    }

    public double getLocationY() {
        return locationY;
    }

    public void setLocationY(double locationY) {
        this.locationY = locationY;
    }

    public double getLocationZ() {
        return locationZ;
    }

    public void setLocationZ(double locationZ) {
        this.locationZ = locationZ;
    }

    public int getLoft() {
        return loft;
    }

    public void setLoft(int loft) {
        this.loft = loft;
    }
}
