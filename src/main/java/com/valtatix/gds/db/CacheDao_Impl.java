/*
 * Implements CacheDao on Room for the three cache tables. Writes go through one insertion adapter
 * per table using INSERT OR REPLACE. Every insert or delete runs as a suspend call through
 * CoroutinesRoom.execute inside its own transaction, by way of the shared insert and delete
 * helpers. getCCFileInfoWithMapLists reads one ccfileinfo row and, in the same transaction, fills
 * its two map lists through fetchMapInfos. fetchMapInfos queries a map table for every row whose
 * ccID is a key of the given map.
 */
package com.valtatix.gds.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.gds.db.model.CCFileInfo;
import com.valtatix.gds.db.model.CCFileInfoWithMapLists;
import com.valtatix.gds.db.model.RalneDexInfo;
import com.valtatix.gds.db.model.UndulationMapInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Room DAO for the GDS file cache: the CCFileInfo, RalneDexInfo and UndulationMapInfo tables
 * that CacheRoom_Impl creates. The hole map rows live in RalneDexInfo, the table that the
 * holemapinfo queries of CacheDao mean.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  // Shared by all three adapters and every query; each transaction below begins and ends on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CCFileInfo> __insertionAdapterOfCCFileInfo;

  private final EntityInsertionAdapter<RalneDexInfo> __insertionAdapterOfRalneDexInfo;

  private final EntityInsertionAdapter<UndulationMapInfo> __insertionAdapterOfUndulationMapInfo;

  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key replaces the stored row
    // instead of failing the insert.
    this.__insertionAdapterOfCCFileInfo = new EntityInsertionAdapter<CCFileInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CCFileInfo` (`ccID`,`downloadDateTime`,`altitudeFile`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CCFileInfo entity) {
        // ccID and downloadDateTime are bound unconditionally; only altitudeFile may be stored as
        // NULL.
        statement.bindString(1, entity.getCcID());
        statement.bindLong(2, entity.getDownloadDateTime());
        if (entity.getAltitudeFile() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAltitudeFile());
        }
      }
    };
    this.__insertionAdapterOfRalneDexInfo = new EntityInsertionAdapter<RalneDexInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RalneDexInfo` (`ccID`,`courseNum`,`file`,`idx`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RalneDexInfo entity) {
        // Both map tables share the same four columns, so RalneDexInfo and UndulationMapInfo bind
        // through the same helper.
        bindMapInfo(statement, entity.getCcID(), entity.getCourseNum(), entity.getFile(), entity.getIdx());
      }
    };
    this.__insertionAdapterOfUndulationMapInfo = new EntityInsertionAdapter<UndulationMapInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UndulationMapInfo` (`ccID`,`courseNum`,`file`,`idx`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UndulationMapInfo entity) {
        bindMapInfo(statement, entity.getCcID(), entity.getCourseNum(), entity.getFile(), entity.getIdx());
      }
    };
  }

  // Positions 1 to 4 follow the column order of both map INSERT statements (ccID, courseNum, file,
  // idx), so changing the column list in either createQuery needs the same change here. Only idx
  // may be NULL.
  private static void bindMapInfo(SupportSQLiteStatement statement, String ccID, int courseNum, String file, Long idx) {
    statement.bindString(1, ccID);
    statement.bindLong(2, courseNum);
    statement.bindString(3, file);
    if (idx == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, idx);
    }
  }

  // Suspending insert shared by the three public insert methods. If adapter.insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the transaction back; the Unit
  // result resumes the caller's continuation.
  private <T> Object insert(final EntityInsertionAdapter<T> adapter, final T entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        adapter.insert(entity);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /** Runs a delete; a ccId, when given, fills the statement's one placeholder. */
  private Object delete(final String sql, final Long ccId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement statement = __db.compileStatement(sql);
      if (ccId != null) {
        statement.bindLong(1, ccId);
      }
      __db.beginTransaction();
      try {
        statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        // The nested finally closes the statement even if endTransaction throws.
        try {
          __db.endTransaction();
        } finally {
          statement.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCCFileInfoWithMapLists(final long ccId, final Continuation<? super CCFileInfoWithMapLists> $completion) {
    // One placeholder, bound from ccId. The matching row's ccID is then read back as a String and
    // used as the key of both map lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ccfileinfo WHERE ccID == ?", 1);
    _statement.bindLong(1, ccId);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, () -> {
      __db.beginTransaction();
      try {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Columns are found by name, so getColumnIndexOrThrow throws if the table lacks one.
          final int _ccID = CursorUtil.getColumnIndexOrThrow(_cursor, "ccID");
          final int _downloadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDateTime");
          final int _altitudeFile = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudeFile");
          final ArrayMap<String, ArrayList<RalneDexInfo>> _ralneDexInfos = new ArrayMap<>();
          final ArrayMap<String, ArrayList<UndulationMapInfo>> _undulationMapInfos = new ArrayMap<>();
          CCFileInfoWithMapLists _result = null;
          // Only the first row is used; when no row matches, _result stays null and the call
          // returns null.
          if (_cursor.moveToFirst()) {
            final String key = _cursor.getString(_ccID);
            // Each key gets an empty list before fetching, because fetchMapInfos binds the map's
            // keys into its IN clause and only adds rows to lists that already exist. For ccId 12
            // the query asks for ccID IN ('12'), and a club with no map rows still gets empty
            // lists rather than null.
            _ralneDexInfos.put(key, new ArrayList<>());
            _undulationMapInfos.put(key, new ArrayList<>());
            // These fetches run inside this method's transaction, so the club row and its map rows
            // are read together.
            fetchRelationshipRalneDexInfo(this, _ralneDexInfos);
            fetchRelationshipUndulationMapInfo(this, _undulationMapInfos);
            final CCFileInfo _info = new CCFileInfo(key, _cursor.getLong(_downloadDateTime),
                _cursor.isNull(_altitudeFile) ? null : _cursor.getString(_altitudeFile));
            _result = new CCFileInfoWithMapLists(_info, _ralneDexInfos.get(key), _undulationMapInfos.get(key));
          }
          // Marked successful only after every read; a throw before this point leaves the
          // transaction unsuccessful.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the query is returned to RoomSQLiteQuery's pool on every
          // path.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insertCCFileInfo(final CCFileInfo ccFileInfo, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfCCFileInfo, ccFileInfo, $completion);
  }

  @Override
  public Object deleteCCFileInfo(final long ccId, final Continuation<? super Unit> $completion) {
    return delete("DELETE FROM ccfileinfo WHERE ccID == ?", ccId, $completion);
  }

  @Override
  public Object deleteAllCCFileInfoWithMapLists(final Continuation<? super Unit> $completion) {
    // With no ccId the statement binds nothing, and every ccfileinfo row is deleted.
    return delete("DELETE FROM ccfileinfo", null, $completion);
  }

  @Override
  public Object insertRalneDexInfo(final RalneDexInfo ralneDexInfo, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfRalneDexInfo, ralneDexInfo, $completion);
  }

  @Override
  public Object deleteCCRalneDexInfo(final long ccId, final Continuation<? super Unit> $completion) {
    return delete("DELETE FROM ralnedexinfo WHERE ccID == ?", ccId, $completion);
  }

  @Override
  public Object deleteAllRalneDexInfo(final Continuation<? super Unit> $completion) {
    return delete("DELETE FROM ralnedexinfo", null, $completion);
  }

  @Override
  public Object insertUndulationMapInfo(final UndulationMapInfo undulationMapInfo, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfUndulationMapInfo, undulationMapInfo, $completion);
  }

  @Override
  public Object deleteCCUndulationMapInfo(final long ccId, final Continuation<? super Unit> $completion) {
    return delete("DELETE FROM undulationmapinfo WHERE ccID == ?", ccId, $completion);
  }

  @Override
  public Object deleteUndulationMapInfo(final Continuation<? super Unit> $completion) {
    return delete("DELETE FROM undulationmapinfo", null, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // These queries need no type converters.
    return Collections.emptyList();
  }

  /** Fills each key's list with the RalneDexInfo rows of that ccID. */
  public static Unit fetchRelationshipRalneDexInfo(CacheDao_Impl dao, ArrayMap<String, ArrayList<RalneDexInfo>> map) {
    // An empty map means there are no keys to bind, so no query is run.
    if (map.isEmpty()) return Unit.INSTANCE;
    // More keys than Room's bind-parameter limit cannot fit in one IN clause.
    // RelationUtil.recursiveFetchArrayMap splits the map into smaller batches and fetches each
    // batch through the CacheDaoMapFunction.
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(map, true, new CacheDaoMapFunction(dao, 0));
      return Unit.INSTANCE;
    }
    dao.fetchMapInfos("RalneDexInfo", map, (cursor) -> {
      // Column positions 0 to 3 follow the SELECT order in fetchMapInfos. idx is nullable, so it
      // is set after construction.
      final RalneDexInfo item = new RalneDexInfo(cursor.getString(0), cursor.getInt(1), cursor.getString(2));
      item.setIdx(cursor.isNull(3) ? null : cursor.getLong(3));
      return item;
    });
    return Unit.INSTANCE;
  }

  /** Fills each key's list with the UndulationMapInfo rows of that ccID. */
  public static Unit fetchRelationshipUndulationMapInfo(CacheDao_Impl dao, ArrayMap<String, ArrayList<UndulationMapInfo>> map) {
    if (map.isEmpty()) return Unit.INSTANCE;
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(map, true, new CacheDaoMapFunction(dao, 1));
      return Unit.INSTANCE;
    }
    dao.fetchMapInfos("UndulationMapInfo", map, (cursor) -> {
      final UndulationMapInfo item = new UndulationMapInfo(cursor.getString(0), cursor.getInt(1), cursor.getString(2));
      item.setIdx(cursor.isNull(3) ? null : cursor.getLong(3));
      return item;
    });
    return Unit.INSTANCE;
  }

  // Builds one SELECT with a placeholder per key (three keys give IN (?,?,?)), binds the keys in
  // map order from index 1, and appends each returned row to the list of its ccID. It opens no
  // transaction of its own, so it joins the caller's.
  private <T> void fetchMapInfos(String table, ArrayMap<String, ArrayList<T>> map, kotlin.jvm.functions.Function1<Cursor, T> read) {
    final StringBuilder _sql = StringUtil.newStringBuilder();
    // The table name is joined into the SQL as text; the callers pass only the two fixed names
    // RalneDexInfo and UndulationMapInfo.
    _sql.append("SELECT `ccID`,`courseNum`,`file`,`idx` FROM `").append(table).append("` WHERE `ccID` IN (");
    StringUtil.appendPlaceholders(_sql, map.size());
    _sql.append(")");
    // The argument count must equal the number of placeholders appended above.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql.toString(), map.size());
    int _argIndex = 1;
    for (String key : map.keySet()) {
      _stmt.bindString(_argIndex++, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 0 is ccID; rows whose ccID is not a key find no list and are skipped.
        final ArrayList<T> _list = map.get(_cursor.getString(0));
        if (_list != null) {
          _list.add(read.invoke(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
