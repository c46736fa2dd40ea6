/*
 * Room database for the Club and ClubData tables. It builds the SQLite open helper from a schema
 * delegate and two identity hashes, registers both tables with the invalidation tracker, wipes
 * them in clearAllTables, and lazily creates a single CacheDao_Impl. The static accessors let
 * CacheRoomOpenHelperDelegate reach the protected callback list, the database handle and the
 * tracker setup while the database is being opened.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheRoom_Impl extends CacheRoom {
  // Volatile so the double-checked locking in cacheDao publishes a fully constructed DAO to other
  // threads.
  public volatile CacheDao_Impl _cacheDao;

  // Accessors used by the open helper delegate to reach the protected database state
  public static List getCallbacks(CacheRoom_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackList(CacheRoom_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(CacheRoom_Impl impl, SupportSQLiteDatabase db) {
    // Stores the opened handle in the protected mDatabase field so the base class can use it.
    impl.mDatabase = db;
  }

  public static void initInvalidationTracker(CacheRoom_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static List getRegisteredCallbacks(CacheRoom_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares these schema identity hashes with the ones stored in the database
    // file when it opens, to detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new CacheRoomOpenHelperDelegate(this),
        "48592aae1878bfd14cc01caefce18a97", "05dfa38a19a2252cc8129c7c3745204c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper; the file is opened later, on first access.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, both maps stay empty, and only Club and ClubData are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Club","ClubData");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread because the deletes, checkpoint and VACUUM all
    // block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Both tables are emptied inside one transaction, so either both are cleared or neither is.
      _db.execSQL("DELETE FROM `Club`");
      _db.execSQL("DELETE FROM `ClubData`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // After the transaction, a full WAL checkpoint flushes the log into the main file. VACUUM,
      // which SQLite forbids inside a transaction, then reclaims space only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so both collections come back
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // Fast path without locking. The synchronized block re-checks the field, so only one DAO is
    // created even under concurrent first calls.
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
