/*
 * Defines a Room database of three tables. createOpenHelper wraps a Delegate, which holds the
 * table SQL, lifecycle hooks and schema checks, in a RoomOpenHelper, and the configured factory
 * turns that into the SQLite helper. The invalidation tracker and clearAllTables name the same
 * tables, so adding or renaming a table means editing the Delegate, the tracker and clearAllTables
 * together. cacheDao lazily creates one CacheDao_Impl per database instance.
 */
package com.valtatix.gds.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the CCFileInfo, RalneDexInfo and UndulationMapInfo tables at schema version 8.
 * The table SQL, the validation metadata and the identity hash must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheRoom_Impl extends CacheRoom {
  // Volatile, so a DAO that one thread publishes in cacheDao is fully visible to other threads
  // that read it outside the lock.
  private volatile CacheDao _cacheDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // RoomOpenHelper uses the schema version 8 given here, together with the two hash strings
    // after the delegate, to decide whether to create, migrate or only validate the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CCFileInfo` (`ccID` TEXT NOT NULL, `downloadDateTime` INTEGER NOT NULL, `altitudeFile` TEXT, PRIMARY KEY(`ccID`))");
        // idx is an AUTOINCREMENT rowid alias, so SQLite fills it when an insert leaves it null
        // and never reuses a deleted value. ccID and courseNum are not unique, so several rows may
        // share them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RalneDexInfo` (`ccID` TEXT NOT NULL, `courseNum` INTEGER NOT NULL, `file` TEXT NOT NULL, `idx` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UndulationMapInfo` (`ccID` TEXT NOT NULL, `courseNum` INTEGER NOT NULL, `file` TEXT NOT NULL, `idx` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to RoomOpenHelper below, or Room rejects
        // later opens as a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb346136ed4d99ee50f23ccdb9e37ac6')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CCFileInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `RalneDexInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `UndulationMapInfo`");
        // mCallbacks is RoomDatabase's list and is null when no callbacks were registered. Its
        // size is read once, and the tables are already dropped when the callbacks run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase is set and invalidation tracking initialised before the user callbacks, so
        // each onOpen callback runs after both.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCCFileInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsCCFileInfo.put("ccID", new TableInfo.Column("ccID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCCFileInfo.put("downloadDateTime", new TableInfo.Column("downloadDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCCFileInfo.put("altitudeFile", new TableInfo.Column("altitudeFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCCFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCCFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCCFileInfo = new TableInfo("CCFileInfo", _columnsCCFileInfo, _foreignKeysCCFileInfo, _indicesCCFileInfo);
        final TableInfo _existingCCFileInfo = TableInfo.read(_db, "CCFileInfo");
        // The first mismatch returns false with an Expected/Found dump, and the remaining tables
        // are skipped.
        if (!_infoCCFileInfo.equals(_existingCCFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CCFileInfo(com.valtatix.gds.db.model.CCFileInfo).\n"
                  + " Expected:\n" + _infoCCFileInfo + "\n"
                  + " Found:\n" + _existingCCFileInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsRalneDexInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsRalneDexInfo.put("ccID", new TableInfo.Column("ccID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalneDexInfo.put("courseNum", new TableInfo.Column("courseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalneDexInfo.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRalneDexInfo.put("idx", new TableInfo.Column("idx", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRalneDexInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRalneDexInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRalneDexInfo = new TableInfo("RalneDexInfo", _columnsRalneDexInfo, _foreignKeysRalneDexInfo, _indicesRalneDexInfo);
        final TableInfo _existingRalneDexInfo = TableInfo.read(_db, "RalneDexInfo");
        if (!_infoRalneDexInfo.equals(_existingRalneDexInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "RalneDexInfo(com.valtatix.gds.db.model.RalneDexInfo).\n"
                  + " Expected:\n" + _infoRalneDexInfo + "\n"
                  + " Found:\n" + _existingRalneDexInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUndulationMapInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsUndulationMapInfo.put("ccID", new TableInfo.Column("ccID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUndulationMapInfo.put("courseNum", new TableInfo.Column("courseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUndulationMapInfo.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUndulationMapInfo.put("idx", new TableInfo.Column("idx", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUndulationMapInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUndulationMapInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUndulationMapInfo = new TableInfo("UndulationMapInfo", _columnsUndulationMapInfo, _foreignKeysUndulationMapInfo, _indicesUndulationMapInfo);
        final TableInfo _existingUndulationMapInfo = TableInfo.read(_db, "UndulationMapInfo");
        if (!_infoUndulationMapInfo.equals(_existingUndulationMapInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "UndulationMapInfo(com.valtatix.gds.db.model.UndulationMapInfo).\n"
                  + " Expected:\n" + _infoUndulationMapInfo + "\n"
                  + " Found:\n" + _existingUndulationMapInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb346136ed4d99ee50f23ccdb9e37ac6", "9773269d228a296c2c65bf37b7898a8d");
    // The file name and context come from the database configuration, and the factory chosen there
    // builds the real helper with this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the three listed
    // base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CCFileInfo","RalneDexInfo","UndulationMapInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CCFileInfo`");
      _db.execSQL("DELETE FROM `RalneDexInfo`");
      _db.execSQL("DELETE FROM `UndulationMapInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it runs even if a DELETE threw. A FULL checkpoint copies the
      // write-ahead log into the main file, and the cursor is closed at once because only that
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when this connection has none
      // open, for example not while an outer caller's transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CacheDao's implementation reports which type converters it needs, so Room can check that
    // they were supplied.
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Nothing is declared for auto-migration, so Room gets no generated migration steps from this
    // class.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking: the unlocked read handles the usual case. The second null check
    // inside synchronized stops two threads that both saw null from creating two DAOs.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
