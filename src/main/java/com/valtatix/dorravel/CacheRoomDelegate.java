/*
 * Supplies a Room open helper with the table SQL, lifecycle hooks and schema checks for the three
 * cache tables. createAllTables and dropAllTables build or remove them, and onValidateSchema
 * compares each live table with the expected columns. The lifecycle methods pass the open
 * connection to the CacheRoom_Impl held in db, then run its registered callbacks. Every method
 * takes the SQLite connection as a parameter named db, which hides the field of the same name. So
 * this.db always means the CacheRoom_Impl, and a bare db always means the connection.
 */
package com.valtatix.dorravel;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valtatix.dorravel.serverlib.db.CacheRoom_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Open-helper delegate for the RecordForRoom, NormevelInfoForRoom and Country tables at schema
 * version 8. The CREATE statements and onValidateSchema must describe the same columns.
 */
public final class CacheRoomDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose callback lists and setters the lifecycle methods use; it is set once
     * in the constructor.
     */
    public final CacheRoom_Impl db;

    public CacheRoomDelegate(CacheRoom_Impl database) {
        super(8);
        this.db = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase db) {
        // roundSeq is the primary key, so telradexSeq may repeat across records. requestSeq is the
        // only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordForRoom` (`telradexSeq` INTEGER NOT NULL, `roundSeq` INTEGER NOT NULL, `roundDate` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `requestSeq` INTEGER, `json` TEXT NOT NULL, PRIMARY KEY(`roundSeq`))");
        // One row per telradexSeq. clubId and ccid may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NormevelInfoForRoom` (`telradexSeq` INTEGER NOT NULL, `clubId` TEXT, `ccid` TEXT, `isUpdateExist` INTEGER NOT NULL, `isUserDownloaded` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`telradexSeq`))");
        // The primary key is the TEXT column countryCode, so countrySeq is NOT NULL but may
        // repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`countrySeq` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `stateEng` TEXT, `countryNameEng` TEXT, `countryNameJpn` TEXT, `countryNameKor` TEXT, `countryNameLocal` TEXT, `telradexCount` TEXT, `isExistCity` INTEGER, `isExistState` INTEGER, PRIMARY KEY(`countryCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets this run again on a file that already has the row with id 42,
        // without a primary-key conflict. The hash string must change whenever the CREATE
        // statements do.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bc8b21d7cb204043164cdd75682fe63')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `RecordForRoom`");
        db.execSQL("DROP TABLE IF EXISTS `NormevelInfoForRoom`");
        db.execSQL("DROP TABLE IF EXISTS `Country`");
        // The tables are dropped before the callbacks run, so each onDestructiveMigration sees a
        // connection with all three tables gone. A null list skips the loop.
        List<RoomDatabase.Callback> list = CacheRoom_Impl.getCallbacks(this.db);
        if (list != null) {
            for (RoomDatabase.Callback callbackObj : list) {
                callbackObj.onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase db) {
        // A null list means there is nothing to notify; otherwise each callback gets onCreate in
        // list order.
        List<RoomDatabase.Callback> list = CacheRoom_Impl.getCallbackList(this.db);
        if (list != null) {
            for (RoomDatabase.Callback callbackObj : list) {
                callbackObj.onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection goes to setDatabase and then initInvalidationTracker before any onOpen
        // callback, so the callbacks run only after both calls.
        CacheRoom_Impl.setDatabase(this.db, db);
        CacheRoom_Impl.initInvalidationTracker(this.db, db);
        List<RoomDatabase.Callback> list = CacheRoom_Impl.getRoomCallbacks(this.db);
        if (list != null) {
            for (RoomDatabase.Callback callbackObj : list) {
                callbackObj.onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Uses Room's helper to clear any FTS content-sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override 
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (0
        // when outside it), default value and origin. Only roundSeq has position 1, so the key is
        // that single column, and requestSeq is the one column with not-null false.
        HashMap hashMap = new HashMap(7);
        hashMap.put("telradexSeq", new TableInfo.Column("telradexSeq", "INTEGER", true, 0, null, 1));
        hashMap.put("roundSeq", new TableInfo.Column("roundSeq", "INTEGER", true, 1, null, 1));
        hashMap.put("roundDate", new TableInfo.Column("roundDate", "INTEGER", true, 0, null, 1));
        hashMap.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
        hashMap.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, 1));
        hashMap.put("requestSeq", new TableInfo.Column("requestSeq", "INTEGER", false, 0, null, 1));
        hashMap.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        TableInfo tableInfo = new TableInfo("RecordForRoom", hashMap, new HashSet(0), new HashSet(0));
        // Reads the live table's columns, foreign keys and indices from SQLite. The empty sets
        // above mean the table is expected to have no foreign keys or indices.
        TableInfo read = TableInfo.read(db, "RecordForRoom");
        // The first table that differs ends validation with false and an Expected/Found dump, and
        // later tables are not checked. Example: if requestSeq had been created NOT NULL, it reads
        // back with not-null true, the column maps differ, and this branch returns.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "RecordForRoom(com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // The capacity of 6 matches the six columns in the CREATE statement. A column added there
        // must also be added here, or validation fails on the files that statement creates.
        HashMap hashMap2 = new HashMap(6);
        hashMap2.put("telradexSeq", new TableInfo.Column("telradexSeq", "INTEGER", true, 1, null, 1));
        hashMap2.put("clubId", new TableInfo.Column("clubId", "TEXT", false, 0, null, 1));
        hashMap2.put("ccid", new TableInfo.Column("ccid", "TEXT", false, 0, null, 1));
        hashMap2.put("isUpdateExist", new TableInfo.Column("isUpdateExist", "INTEGER", true, 0, null, 1));
        hashMap2.put("isUserDownloaded", new TableInfo.Column("isUserDownloaded", "INTEGER", true, 0, null, 1));
        hashMap2.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("NormevelInfoForRoom", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.read(db, "NormevelInfoForRoom");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "NormevelInfoForRoom(com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Eight of Country's ten columns are nullable, including the INTEGER columns isExistCity
        // and isExistState, which matches the CREATE statement.
        HashMap hashMap3 = new HashMap(10);
        hashMap3.put("countrySeq", new TableInfo.Column("countrySeq", "INTEGER", true, 0, null, 1));
        hashMap3.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, 1));
        hashMap3.put("stateEng", new TableInfo.Column("stateEng", "TEXT", false, 0, null, 1));
        hashMap3.put("countryNameEng", new TableInfo.Column("countryNameEng", "TEXT", false, 0, null, 1));
        hashMap3.put("countryNameJpn", new TableInfo.Column("countryNameJpn", "TEXT", false, 0, null, 1));
        hashMap3.put("countryNameKor", new TableInfo.Column("countryNameKor", "TEXT", false, 0, null, 1));
        hashMap3.put("countryNameLocal", new TableInfo.Column("countryNameLocal", "TEXT", false, 0, null, 1));
        hashMap3.put("telradexCount", new TableInfo.Column("telradexCount", "TEXT", false, 0, null, 1));
        hashMap3.put("isExistCity", new TableInfo.Column("isExistCity", "INTEGER", false, 0, null, 1));
        hashMap3.put("isExistState", new TableInfo.Column("isExistState", "INTEGER", false, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("Country", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo read3 = TableInfo.read(db, "Country");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenHelper.ValidationResult(false, "Country(com.valtatix.dorravel.serverlib.model.golfcourse.category.Country).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
