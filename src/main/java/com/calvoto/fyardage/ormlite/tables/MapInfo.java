/*
 * Maps the mapinfo table: one row per club whose map is held, keyed by telradexSeq, with the
 * club's names, the map's local path and the map data's modify date. NormevelInfo extends this
 * class, so a downloaded map object can be stored as this row. Record.createRecordWithMapInfo
 * reads the key and both names from here when it starts a round.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoMapInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "mapinfo" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "mapinfo", daoClass = DaoMapInfo.class)
public class MapInfo extends BaseDaoEnabled<MapInfo, Integer> {

    /**
     * The caller supplies the key; the database does not generate it. One telradexSeq addresses
     * one row, so a club cannot have two map rows.
     */
    @DatabaseField(id = true, columnName = "telradexSeq")
    public int telradexSeq;

    @DatabaseField(columnName = "telradexNameLocal")
    public String telradexNameLocal;

    @DatabaseField(columnName = "telradexNameEng")
    public String telradexNameEng;

    /**
     * A path string stored as given; nothing here checks that the folder exists.
     */
    @DatabaseField(columnName = "localMapPath")
    public String localMapPath;

    /**
     * Kept as a long; nothing here sets it from the clock.
     */
    @DatabaseField(columnName = "normevelModifyDate")
    public long normevelModifyDate;

    public int getTelradexSeq() {
        // createRecordWithMapInfo copies this value into the new record's telradexSeq.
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

    public String getLocalMapPath() {
        return localMapPath;
    }

    public void setLocalMapPath(String localMapPath) {
        this.localMapPath = localMapPath;
    }

    public long getNormevelModifyDate() {
        return normevelModifyDate;
    }

    public void setNormevelModifyDate(long normevelModifyDate) {
        this.normevelModifyDate = normevelModifyDate;
    }
}
