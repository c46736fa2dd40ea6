/*
 * Implements the CacheRoom database over three tables: RecordForRoom, NormevelInfoForRoom and
 * Country. Room calls createOpenHelper and createInvalidationTracker while building the database.
 * The open helper's delegate reaches protected RoomDatabase state through the static accessors
 * here. The DAO is created lazily on the first cacheDao call and then shared.
 */
package com.valtatix.dorravel.serverlib.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valtatix.dorravel.CacheRoomDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding the RecordForRoom, NormevelInfoForRoom and Country tables.
 */
public final class CacheRoom_Impl extends CacheRoom {
  /**
   * Volatile, so a DAO published by one thread under the lock is seen fully built by other threads
   * that read it without locking.
   */
  public volatile CacheDao_Impl cacheDaoImpl;

  // Accessors for protected RoomDatabase state, used by the open helper delegate
  public static List getCallbacks(CacheRoom_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackList(CacheRoom_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(CacheRoom_Impl impl, SupportSQLiteDatabase mDatabase) {
    impl.mDatabase = mDatabase;
  }

  public static void initInvalidationTracker(CacheRoom_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  /**
   * Returns the same mCallbacks list as getCallbacks and getCallbackList.
   */
  public static List getRoomCallbacks(CacheRoom_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new CacheRoomDelegate(this), "8bc8b21d7cb204043164cdd75682fe63", "d08622d8d111b400710963b8f96d2a06");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper; the database file is opened only
    // later, when Room first asks for it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables and no views, so the tracker watches only these three tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordForRoom","NormevelInfoForRoom","Country");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordForRoom`");
      _db.execSQL("DELETE FROM `NormevelInfoForRoom`");
      _db.execSQL("DELETE FROM `Country`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, moving write-ahead-log content into the main file before
      // VACUUM. VACUUM cannot run inside a transaction, so it is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second check under
    // the lock stops two threads from each building a DAO.
    if (cacheDaoImpl != null) {
      return cacheDaoImpl;
    } else {
      synchronized(this) {
        if(cacheDaoImpl == null) {
          cacheDaoImpl = new CacheDao_Impl(this);
        }
        return cacheDaoImpl;
      }
    }
  }
}
