/*
 * Builds one record-list row from a raw query result. Each column is copied into the public field
 * whose name equals the column's name.
 */
package com.calvoto.fyardage.model;

import com.j256.ormlite.field.DataType;

/**
 * One row of the record list (R.string.query_main_record_list): a round and its counts, each column
 * kept under the field of its name.
 */
public class RecordListData {
    public long localRecordSeq;
    public int telradexSeq;
    public long roundSeq;
    public long roundMemberSeq;
    public String telradexNameLocal;
    public String telradexNameEng;
    public long roundDate;
    public long registDate;
    public long modifyDate;
    public int courseCount;
    public int holeCount;
    public int totlaStroke;
    public int totalPar;
    public int inputCount;
    public int photoCount;
    public int memoCount;
    public long serviceNo;
    public boolean photoScore;
    public String logFileUrl;
    public String resultFileUrl;
    public boolean isPreview;
    public int status;
    public int requestSeq;
    public int isCustom;
    public int externalLogSeq;
    public int distanceToGreen;

    public RecordListData(String[] columnNames, DataType[] dataTypes, Object[] resultColumns) {
        // resultColumns is read by the same index as columnNames, so it must hold at least as many
        // entries.
        for (int i = 0; i < columnNames.length; i++) {
            Object value = resultColumns[i];
            if (value == null) continue;
            try {
                // getField finds public fields only, and a column with no such field is skipped.
                // Field.set allows only widening: an Integer goes into the long roundSeq, but a
                // Long aimed at an int field throws and is skipped. A skipped or null column
                // leaves the field at 0, false or null.
                RecordListData.class.getField(columnNames[i]).set(this, value);
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
    }
}
