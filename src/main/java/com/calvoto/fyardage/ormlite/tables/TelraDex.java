/*
 * Maps one golf club keyed by its telradexSeq. It holds names in two languages, country, state and
 * city, a two-part location, two status values, a Normevel modify date and an optional tag. The
 * caller supplies the key; it is not generated. teeList rides along on the object outside the
 * table.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoTelraDex;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "telradex" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "telradex", daoClass = DaoTelraDex.class)
public class TelraDex extends BaseDaoEnabled<TelraDex, Integer> {

    /**
     * id = true without generatedId means the row is created with whatever telradexSeq the object
     * holds, so the seq must be set before create(). The Integer in BaseDaoEnabled<TelraDex,
     * Integer> matches this int key.
     */
    @DatabaseField(id = true, columnName = "telradexSeq")
    public int telradexSeq;

    @DatabaseField(columnName = "telradexNameLocal")
    public String telradexNameLocal;

    @DatabaseField(columnName = "telradexNameEng")
    public String telradexNameEng;

    @DatabaseField(columnName = "countryCode")
    public String countryCode;

    @DatabaseField(columnName = "stateEng")
    public String stateEng;

    @DatabaseField(columnName = "cityEng")
    public String cityEng;

    /**
     * Both coordinates are primitive doubles, so they read as 0.0 when never set.
     */
    @DatabaseField(columnName = "locationX")
    public double locationX;

    @DatabaseField(columnName = "locationY")
    public double locationY;

    /**
     * status and normevelStatus are separate int columns, and this class defines no values for
     * either.
     */
    @DatabaseField(columnName = "status")
    public int status;

    @DatabaseField(columnName = "normevelStatus")
    public int normevelStatus;

    @DatabaseField(columnName = "normevelModifyDate")
    public long normevelModifyDate;

    /**
     * This is a boxed Double, unlike the primitive columns, so it can be null when no value is
     * held.
     */
    @DatabaseField(columnName = "tag")
    public Double tag;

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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getStateEng() {
        return stateEng;
    }

    public void setStateEng(String stateEng) {
        this.stateEng = stateEng;
    }

    public String getCityEng() {
        return cityEng;
    }

    public void setCityEng(String cityEng) {
        this.cityEng = cityEng;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNormevelStatus() {
        return normevelStatus;
    }

    public void setNormevelStatus(int normevelStatus) {
        this.normevelStatus = normevelStatus;
    }

    public long getNormevelModifyDate() {
        return normevelModifyDate;
    }

    public void setNormevelModifyDate(long normevelModifyDate) {
        this.normevelModifyDate = normevelModifyDate;
    }

    /** The club's tee boxes as the server lists them (not stored locally). */
    public java.util.List<Tee> teeList;

    /**
     * This never returns null. When teeList is unset, it hands back a new empty list that is not
     * stored, so items added to that list are lost. Assign teeList first to keep additions.
     */
    public java.util.List<Tee> getTeeList() {
        return teeList != null ? teeList : new java.util.ArrayList<Tee>();
    }

    public Double getTag() {
        return tag;
    }

    public void setTag(Double tag) {
        this.tag = tag;
    }
}
