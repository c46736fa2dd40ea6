/*
 * Maps one hole of a played course, with its strokes, putts, penalties and other per-hole counts,
 * plus a memo and an edited flag. Each row points to its RecordCourse. Three eager collections
 * pull in the shot history, photo and Nasmo rows that point back to the hole, so reading a hole
 * loads all of them. setStroke is the one method that writes two fields: it keeps score equal to
 * strokes minus par.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoRecordHole;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;

/**
 * Table "recordhole" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "recordhole", daoClass = DaoRecordHole.class)
public class RecordHole extends BaseDaoEnabled<RecordHole, Long> {

    /**
     * The database assigns this on create. The recordHole column of the child tables holds this
     * value.
     */
    @DatabaseField(generatedId = true, columnName = "recordHoleSeq")
    public long recordHoleSeq;

    /**
     * This column stores only the course's id. foreignAutoRefresh reads the full RecordCourse in
     * whenever this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "recordCourse")
    public RecordCourse recordCourse;

    /**
     * This is a separate column from the key recordHoleSeq, and nothing in these annotations makes
     * it unique.
     */
    @DatabaseField(columnName = "roundHoleSeq")
    public long roundHoleSeq;

    @DatabaseField(columnName = "holeNo")
    public int holeNo;

    @DatabaseField(columnName = "par")
    public int par;

    @DatabaseField(columnName = "score")
    public int score;

    @DatabaseField(columnName = "stroke")
    public int stroke;

    @DatabaseField(columnName = "putting")
    public int putting;

    @DatabaseField(columnName = "penalty")
    public int penalty;

    @DatabaseField(columnName = "bunker")
    public int bunker;

    @DatabaseField(columnName = "memo")
    public String memo;

    @DatabaseField(columnName = "fairwayHit")
    public int fairwayHit;

    @DatabaseField(columnName = "draw")
    public int draw;

    @DatabaseField(columnName = "isEdited")
    public boolean isEdited;

    /**
     * Each of these three lists is loaded on every read of the hole. Each one comes from the rows
     * of its table whose recordHole column holds this hole's id.
     */
    @ForeignCollectionField(eager = true)
    public Collection<RecordShotHistory> shotHistoryList;

    @ForeignCollectionField(eager = true)
    public Collection<RecordPhoto> scorePhotoList;

    @ForeignCollectionField(eager = true)
    public Collection<RecordNasmo> scoreNasmoList;

    public long getRecordHoleSeq() {
        return recordHoleSeq;
    }

    public void setRecordHoleSeq(long recordHoleSeq) {
        this.recordHoleSeq = recordHoleSeq;
    }

    public RecordCourse getRecordCourse() {
        return recordCourse;
    }

    public void setRecordCourse(RecordCourse recordCourse) {
        this.recordCourse = recordCourse;
    }

    public long getRoundHoleSeq() {
        return roundHoleSeq;
    }

    public void setRoundHoleSeq(long roundHoleSeq) {
        this.roundHoleSeq = roundHoleSeq;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStroke() {
        return stroke;
    }

    /** The strokes, and the score over par that the records and home add up with them. */
    public void setStroke(int stroke) {
        this.stroke = stroke;
        // score is worked out from par as it stands at this call, so par must be set first. With
        // par 4, setStroke(6) gives score 2. A later setPar does not change score, and setScore
        // can still overwrite it directly.
        this.score = stroke - par;
    }

    public int getPutting() {
        return putting;
    }

    public void setPutting(int putting) {
        this.putting = putting;
    }

    public int getPenalty() {
        return penalty;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }

    public int getBunker() {
        return bunker;
    }

    public void setBunker(int bunker) {
        this.bunker = bunker;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getFairwayHit() {
        return fairwayHit;
    }

    public void setFairwayHit(int fairwayHit) {
        this.fairwayHit = fairwayHit;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    /**
     * isEdited() and getIsEdited() read the same field, and setEdited and setIsEdited both write
     * it. Either naming reaches the one isEdited column.
     */
    public boolean isEdited() {
        return isEdited;
    }

    public boolean getIsEdited() {
        return isEdited;
    }

    public void setEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public void setIsEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public Collection<RecordShotHistory> getShotHistoryList() {
        return shotHistoryList;
    }

    public void setShotHistoryList(Collection<RecordShotHistory> shotHistoryList) {
        this.shotHistoryList = shotHistoryList;
    }

    public Collection<RecordPhoto> getScorePhotoList() {
        return scorePhotoList;
    }

    public void setScorePhotoList(Collection<RecordPhoto> scorePhotoList) {
        this.scorePhotoList = scorePhotoList;
    }

    public Collection<RecordNasmo> getScoreNasmoList() {
        return scoreNasmoList;
    }

    public void setScoreNasmoList(Collection<RecordNasmo> scoreNasmoList) {
        this.scoreNasmoList = scoreNasmoList;
    }
}
