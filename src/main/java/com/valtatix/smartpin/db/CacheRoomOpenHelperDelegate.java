/*
 * Creates, drops, opens and validates a Room database holding two tables, Club and ClubData, and
 * passes lifecycle events on to the callbacks registered on the owning database. RoomOpenHelper
 * drives it. It calls createAllTables on a fresh file and dropAllTables during a destructive
 * migration. It calls onPreMigrate and onPostMigrate around migration steps, and onOpen once the
 * connection is usable. onValidateSchema compares the real table layout with the expected one. The
 * table definitions in createAllTables and the column maps in onValidateSchema describe the same
 * schema, so a change to one needs the same change to the other.
 */
package com.valtatix.smartpin.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class CacheRoomOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Owning database whose callback lists are read here; onOpen hands it the opened connection.
     */
    public final CacheRoom_Impl roomDatabase;

    public CacheRoomOpenHelperDelegate(CacheRoom_Impl roomDB) {
        // Schema version reported to RoomOpenHelper, which compares it with the version stored in
        // the file to decide whether migrations run.
        super(2);
        this.roomDatabase = roomDB;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Booleans are stored as INTEGER 0/1 and coordinates as REAL; every column is NOT NULL,
        // matching the notNull flags checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Club` (`ccId` INTEGER NOT NULL, `clubName` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `useTwoGreen` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `restStartHour` INTEGER NOT NULL, `restEndHour` INTEGER NOT NULL, `useUpload` INTEGER NOT NULL, PRIMARY KEY(`ccId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClubData` (`ccId` INTEGER NOT NULL, `data` BLOB NOT NULL, PRIMARY KEY(`ccId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
        // hash instead of adding rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48592aae1878bfd14cc01caefce18a97')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Club`");
        db.execSQL("DROP TABLE IF EXISTS `ClubData`");
        // Callbacks hear of the destructive migration only after both tables are gone; a null list
        // means nothing is notified.
        List<? extends RoomDatabase.Callback> mCallbacks = CacheRoom_Impl.getCallbacks(this.roomDatabase);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> mCallbacks = CacheRoom_Impl.getCallbackList(this.roomDatabase);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }

    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database before the invalidation tracker starts and
        // before any onOpen callback runs.
        CacheRoom_Impl.setDatabase(this.roomDatabase, db);
        CacheRoom_Impl.initInvalidationTracker(this.roomDatabase, db);
        List<? extends RoomDatabase.Callback> mCallbacks = CacheRoom_Impl.getRegisteredCallbacks(this.roomDatabase);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before migration steps change the tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> clubColumns = new HashMap<>(9);
        // Arguments are name, declared type, notNull, primary-key position (1 = first key column,
        // 0 = not part of the key), default value (none) and how the column was defined.
        clubColumns.put("ccId", new TableInfo.Column("ccId", "INTEGER", true, 1, null, 1));

        clubColumns.put("clubName", new TableInfo.Column("clubName", "TEXT", true, 0, null, 1));

        clubColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));

        clubColumns.put("useTwoGreen", new TableInfo.Column("useTwoGreen", "INTEGER", true, 0, null, 1));

        clubColumns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));

        clubColumns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));

        clubColumns.put("restStartHour", new TableInfo.Column("restStartHour", "INTEGER", true, 0, null, 1));

        clubColumns.put("restEndHour", new TableInfo.Column("restEndHour", "INTEGER", true, 0, null, 1));

        clubColumns.put("useUpload", new TableInfo.Column("useUpload", "INTEGER", true, 0, null, 1));

        HashSet<TableInfo.ForeignKey> clubForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> clubIndices = new HashSet<>(0);

        TableInfo expectedClub = new TableInfo("Club", clubColumns, clubForeignKeys, clubIndices);
        // Reads the layout that actually exists in the file, so the equals check below compares
        // every column, foreign key and index against the expected ones.
        TableInfo existingClub = TableInfo.read(db, "Club");

        // Returns at the first table that differs, so ClubData is checked only when Club matches;
        // the message shows both layouts for debugging.
        if (!expectedClub.equals(existingClub)) {
            return new RoomOpenHelper.ValidationResult(false, "Club(com.valtatix.smartpin.db.Club).\n Expected:\n" + expectedClub + "\n Found:\n" + existingClub);
        } else {
            HashMap<String, TableInfo.Column> clubDataColumns = new HashMap<>(2);
            clubDataColumns.put("ccId", new TableInfo.Column("ccId", "INTEGER", true, 1, null, 1));

            clubDataColumns.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, 1));

            HashSet<TableInfo.ForeignKey> clubDataForeignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> clubDataIndices = new HashSet<>(0);
            TableInfo expectedClubData = new TableInfo("ClubData", clubDataColumns, clubDataForeignKeys, clubDataIndices);
            TableInfo existingClubData = TableInfo.read(db, "ClubData");

            if (!expectedClubData.equals(existingClubData)) {
                return new RoomOpenHelper.ValidationResult(false, "ClubData(com.valtatix.smartpin.db.ClubData).\n Expected:\n" + expectedClubData + "\n Found:\n" + existingClubData);
            } else {
                // Success carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
