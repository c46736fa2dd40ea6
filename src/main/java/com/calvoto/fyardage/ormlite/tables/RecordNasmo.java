/*
 * Maps one Nasmo entry of a recorded hole, holding an image URL and a movie URL, and points to its
 * RecordHole. The hole's eager scoreNasmoList reads these rows back.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoRecordNasmo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "recordnasmo" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "recordnasmo", daoClass = DaoRecordNasmo.class)
public class RecordNasmo extends BaseDaoEnabled<RecordNasmo, Long> {

    /**
     * This key is generated locally on create, unlike RecordPhoto, whose key is the server seq.
     * Here holeNasmoSeq is an ordinary column, so the table itself does not stop two rows from
     * carrying the same holeNasmoSeq.
     */
    @DatabaseField(generatedId = true, columnName = "recordNasmoSeq")
    public long recordNasmoSeq;

    /**
     * Only the hole's id is stored. The hole is read in together with this row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "recordHole")
    public RecordHole recordHole;

    @DatabaseField(columnName = "holeNasmoSeq")
    public long holeNasmoSeq;

    @DatabaseField(columnName = "imageUrl")
    public String imageUrl;

    @DatabaseField(columnName = "movieUrl")
    public String movieUrl;

    public long getRecordNasmoSeq() {
        return recordNasmoSeq;
    }

    public void setRecordNasmoSeq(long recordNasmoSeq) {
        this.recordNasmoSeq = recordNasmoSeq;
    }

    public RecordHole getRecordHole() {
        return recordHole;
    }

    public void setRecordHole(RecordHole recordHole) {
        this.recordHole = recordHole;
    }

    public long getHoleNasmoSeq() {
        return holeNasmoSeq;
    }

    public void setHoleNasmoSeq(long holeNasmoSeq) {
        this.holeNasmoSeq = holeNasmoSeq;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }
}
