/*
 * Maps the holescore table: a scorecard's entry for one hole, holding the course names, hole
 * number, par, the counts played and a memo. It belongs to a Scorecard through the scorecard
 * column. It owns two child lists, HolePhoto rows and ScoreCardNasmo rows, and both are loaded
 * eagerly when the score is read. The accessors only read and write the fields.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoHoleScore;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;

/**
 * Table "holescore" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "holescore", daoClass = DaoHoleScore.class)
public class HoleScore extends BaseDaoEnabled<HoleScore, Long> {

    /**
     * The database assigns the key on create, so a new HoleScore holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true, columnName = "holeScoreSeq")
    public long holeScoreSeq;

    /**
     * foreignAutoRefresh loads the owning Scorecard row whenever a score is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "scorecard")
    public Scorecard scorecard;

    /**
     * The course names are copied into each score rather than linked to a Course row. A score
     * therefore keeps its names even where no course row exists.
     */
    @DatabaseField(columnName = "courseNameLocal")
    public String courseNameLocal;

    @DatabaseField(columnName = "courseNameEng")
    public String courseNameEng;

    /**
     * Hole number and par are plain ints with no range check here; an unset value reads 0.
     */
    @DatabaseField(columnName = "holeNo")
    public int holeNo;

    @DatabaseField(columnName = "par")
    public int par;

    /**
     * score, putting, penalty, bunker and fairwayHit are all plain ints, so an unset value reads
     * 0. fairwayHit is a number, not a boolean.
     */
    @DatabaseField(columnName = "score")
    public int score;

    @DatabaseField(columnName = "putting")
    public int putting;

    @DatabaseField(columnName = "penalty")
    public int penalty;

    @DatabaseField(columnName = "bunker")
    public int bunker;

    @DatabaseField(columnName = "fairwayHit")
    public int fairwayHit;

    /**
     * Free text stored as given; null when no memo was set.
     */
    @DatabaseField(columnName = "memo")
    public String memo;

    /**
     * Filled with the HolePhoto rows whose holeScore column points to this score, and read in the
     * same load as the score. On a HoleScore built in code the field stays null until set.
     */
    @ForeignCollectionField(eager = true)
    public Collection<HolePhoto> scorePhotoList;

    /**
     * Filled the same way, from ScoreCardNasmo rows that refer to this score, and loaded eagerly
     * with it.
     */
    @ForeignCollectionField(eager = true)
    public Collection<ScoreCardNasmo> scoreNasmoList;

    public long getHoleScoreSeq() {
        return holeScoreSeq;
    }

    public void setHoleScoreSeq(long holeScoreSeq) {
        this.holeScoreSeq = holeScoreSeq;
    }

    public Scorecard getScorecard() {
        return scorecard;
    }

    public void setScorecard(Scorecard scorecard) {
        this.scorecard = scorecard;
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

    public int getFairwayHit() {
        return fairwayHit;
    }

    public void setFairwayHit(int fairwayHit) {
        this.fairwayHit = fairwayHit;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Collection<HolePhoto> getScorePhotoList() {
        return scorePhotoList;
    }

    public void setScorePhotoList(Collection<HolePhoto> scorePhotoList) {
        // Only replaces the field; it writes no photo rows.
        this.scorePhotoList = scorePhotoList;
    }

    public Collection<ScoreCardNasmo> getScoreNasmoList() {
        return scoreNasmoList;
    }

    public void setScoreNasmoList(Collection<ScoreCardNasmo> scoreNasmoList) {
        // Only replaces the field; it writes no rows.
        this.scoreNasmoList = scoreNasmoList;
    }
}
