/*
 * Maps the country table: one row per country, keyed by countrySeq, holding the country's code and
 * its names in English and in the local language. The accessors only read and write the public
 * fields.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoCountry;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "country" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "country", daoClass = DaoCountry.class)
public class Country extends BaseDaoEnabled<Country, Integer> {

    /**
     * id = true means the caller supplies the key; the database does not generate it. Two objects
     * with the same countrySeq therefore address the same row.
     */
    @DatabaseField(id = true, columnName = "countrySeq")
    public int countrySeq;

    @DatabaseField(columnName = "countryCode")
    public String countryCode;

    @DatabaseField(columnName = "countryNameEng")
    public String countryNameEng;

    /**
     * Kept beside the English name rather than in place of it, so screens can choose either name.
     */
    @DatabaseField(columnName = "countryNameLocal")
    public String countryNameLocal;

    public int getCountrySeq() {
        return countrySeq;
    }

    public void setCountrySeq(int countrySeq) {
        this.countrySeq = countrySeq;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNameEng() {
        return countryNameEng;
    }

    public void setCountryNameEng(String countryNameEng) {
        this.countryNameEng = countryNameEng;
    }

    public String getCountryNameLocal() {
        return countryNameLocal;
    }

    public void setCountryNameLocal(String countryNameLocal) {
        this.countryNameLocal = countryNameLocal;
    }
}
