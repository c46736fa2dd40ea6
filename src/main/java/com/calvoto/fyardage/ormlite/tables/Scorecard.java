/*
 * Maps one scorecard: the club, by seq and both names, the round and request seqs, three date
 * values held as longs, and a partner flag. Its scorePerHoleList is an eager foreign collection,
 * so reading a scorecard also reads every HoleScore row that refers to it.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoScorecard;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;

/**
 * Table "scorecard" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "scorecard", daoClass = DaoScorecard.class)
public class Scorecard extends BaseDaoEnabled<Scorecard, Long> {

    /**
     * The database assigns this on create. Any foreign reference to a scorecard stores this value.
     */
    @DatabaseField(generatedId = true, columnName = "scorecardSeq")
    public long scorecardSeq;

    @DatabaseField(columnName = "hasPartner")
    public boolean hasPartner;

    /**
     * The club's seq and both of its names are stored in the scorecard as plain columns, not as a
     * foreign link to TelraDex. They stay as written whatever happens to the telradex row.
     */
    @DatabaseField(columnName = "telradexSeq")
    public int telradexSeq;

    @DatabaseField(columnName = "telradexNameLocal")
    public String telradexNameLocal;

    @DatabaseField(columnName = "telradexNameEng")
    public String telradexNameEng;

    /**
     * roundSeq is a long and requestSeq is an int. Both are plain columns with no uniqueness set.
     */
    @DatabaseField(columnName = "roundSeq")
    public long roundSeq;

    @DatabaseField(columnName = "requestSeq")
    public int requestSeq;

    /**
     * All three dates are stored as long values, so any conversion to a calendar date happens
     * outside this class.
     */
    @DatabaseField(columnName = "roundDate")
    public long roundDate;

    @DatabaseField(columnName = "registDate")
    public long registDate;

    @DatabaseField(columnName = "modifyDate")
    public long modifyDate;

    /**
     * ORMLite fills this on read by querying the HoleScore rows whose foreign field refers to this
     * scorecard. Assigning a collection here does not by itself save those rows.
     */
    @ForeignCollectionField(eager = true)
    public Collection<HoleScore> scorePerHoleList;

    public long getScorecardSeq() {
        return scorecardSeq;
    }

    public void setScorecardSeq(long scorecardSeq) {
        this.scorecardSeq = scorecardSeq;
    }

    public boolean isHasPartner() {
        return hasPartner;
    }

    public void setHasPartner(boolean hasPartner) {
        this.hasPartner = hasPartner;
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

    public int getRequestSeq() {
        return requestSeq;
    }

    public void setRequestSeq(int requestSeq) {
        this.requestSeq = requestSeq;
    }

    public long getRoundDate() {
        return roundDate;
    }

    public void setRoundDate(long roundDate) {
        this.roundDate = roundDate;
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

    public Collection<HoleScore> getScorePerHoleList() {
        return scorePerHoleList;
    }

    public void setScorePerHoleList(Collection<HoleScore> scorePerHoleList) {
        this.scorePerHoleList = scorePerHoleList;
    }
}
