/*
 * Maps one Nasmo entry, with an image URL and a movie URL, attached to a HoleScore row. Its
 * columns match those of RecordNasmo, but the entry hangs off a HoleScore instead of a RecordHole.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoScoreCardNasmo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "scorecardnasmo" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "scorecardnasmo", daoClass = DaoScoreCardNasmo.class)
public class ScoreCardNasmo extends BaseDaoEnabled<ScoreCardNasmo, Long> {

    /**
     * The database generates this on create, so it is the local key. holeNasmoSeq is kept as a
     * plain column that the table does not require to be unique.
     */
    @DatabaseField(generatedId = true, columnName = "localHoleNasmoSeq")
    public long localHoleNasmoSeq;

    /**
     * Only the HoleScore's id is stored here. foreignAutoRefresh reads that HoleScore in with each
     * row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "holeScore")
    public HoleScore holeScore;

    @DatabaseField(columnName = "holeNasmoSeq")
    public long holeNasmoSeq;

    @DatabaseField(columnName = "imageUrl")
    public String imageUrl;

    @DatabaseField(columnName = "movieUrl")
    public String movieUrl;

    public long getLocalHoleNasmoSeq() {
        return localHoleNasmoSeq;
    }

    public void setLocalHoleNasmoSeq(long localHoleNasmoSeq) {
        this.localHoleNasmoSeq = localHoleNasmoSeq;
    }

    public HoleScore getHoleScore() {
        return holeScore;
    }

    public void setHoleScore(HoleScore holeScore) {
        this.holeScore = holeScore;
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
