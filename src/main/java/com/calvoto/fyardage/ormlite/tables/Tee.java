package com.calvoto.fyardage.ormlite.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "tee" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "tee")
public class Tee extends BaseDaoEnabled<Tee, Long> {

    @DatabaseField(generatedId = true, columnName = "teeSeq")
    public long teeSeq;

    @DatabaseField(columnName = "teeName")
    public String teeName;

    public long getTeeSeq() {
        return teeSeq;
    }

    public void setTeeSeq(long teeSeq) {
        this.teeSeq = teeSeq;
    }

    public String getTeeName() {
        return teeName;
    }

    public void setTeeName(String teeName) {
        this.teeName = teeName;
    }
}
