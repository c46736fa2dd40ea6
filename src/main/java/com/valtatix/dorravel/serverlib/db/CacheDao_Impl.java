/*
 * Implements CacheDao on top of one RoomDatabase. Each suspend write runs its matching callable
 * inside a transaction through CoroutinesRoom.execute. Each read builds a pooled RoomSQLiteQuery,
 * binds any argument, and then hands it to a query callable, either as a one-shot suspend call or
 * as a Flow. The insert adapters and delete statements are built once in the constructor and
 * shared by every call through this instance. Reads that return a Flow re-run whenever Room's
 * invalidation tracker reports a change in the named table, while one-shot reads carry a
 * cancellation signal instead.
 */
package com.valtatix.dorravel.serverlib.db;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.NormevelInfoInsertCallable;
import com.valtatix.dorravel.CountryInsertCallable;
import com.valtatix.dorravel.RecordInsertCallable;
import com.valtatix.dorravel.DeleteNormevelInfoCallable;
import com.valtatix.dorravel.DeleteUnusedRecordsCallable;
import com.valtatix.dorravel.DeletePhotoScoreTempRecordsCallable;
import com.valtatix.dorravel.DeleteRecordCallable;
import com.valtatix.dorravel.NormevelListQuery;
import com.valtatix.dorravel.NormevelListWithReleaseQuery;
import com.valtatix.dorravel.NormevelFirstQuery;
import com.valtatix.dorravel.CountryListQuery;
import com.valtatix.dorravel.RecordListQuery;
import com.valtatix.dorravel.RecordListWithReleaseQuery;
import com.valtatix.dorravel.RecordFirstQuery;
import com.valtatix.dorravel.RecordForRoomSingleQuery;
import com.valtatix.dorravel.RecordForRoomListQuery;
import com.valtatix.dorravel.RecordForRoomListQueryReleasing;
import com.valtatix.dorravel.NormevelInfoInsertAdapter;
import com.valtatix.dorravel.CountryInsertionAdapter;
import com.valtatix.dorravel.RecordForRoomInsertionAdapter;
import com.valtatix.dorravel.DeleteNormevelInfoStatement;
import com.valtatix.dorravel.DeleteDeletedRecordsStatement;
import com.valtatix.dorravel.DeleteOrphanRoundsStatement;
import com.valtatix.dorravel.DeleteRecordsByRoundStatement;
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country;
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every public method either wraps a callable in CoroutinesRoom.execute or returns a Flow from
 * CoroutinesRoom.createFlow, so none of them touches the database directly on the calling thread.
 */
public final class CacheDao_Impl implements CacheDao {
  /**
   * The database that every adapter, statement and coroutine call in this class runs against; it
   * is set once and never replaced.
   */
  public final RoomDatabase __db;

  /**
   * The fields are public, and every callable below is given this DAO instance.
   */
  public final NormevelInfoInsertAdapter __insertionAdapterOfNormevelInfoForRoom;

  public final CountryInsertionAdapter __insertionAdapterOfCountry;

  public final RecordForRoomInsertionAdapter __insertionAdapterOfRecordForRoom;

  public final DeleteNormevelInfoStatement __preparedStmtOfDeleteNormevelInfo;

  public final DeleteDeletedRecordsStatement __preparedStmtOfDeleteUnusedRecords;

  public final DeleteOrphanRoundsStatement __preparedStmtOfDeletePhotoScoreTempRecords;

  public final DeleteRecordsByRoundStatement __preparedStmtOfDeleteRecord;

  /**
   * Builds all insert adapters and delete statements up front against the same database, so each
   * later call reuses them rather than creating new ones.
   */
  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNormevelInfoForRoom = new NormevelInfoInsertAdapter(__db);
    this.__insertionAdapterOfCountry = new CountryInsertionAdapter(__db);
    this.__insertionAdapterOfRecordForRoom = new RecordForRoomInsertionAdapter(__db);
    this.__preparedStmtOfDeleteNormevelInfo = new DeleteNormevelInfoStatement(__db);
    this.__preparedStmtOfDeleteUnusedRecords = new DeleteDeletedRecordsStatement(__db);
    this.__preparedStmtOfDeletePhotoScoreTempRecords = new DeleteOrphanRoundsStatement(__db);
    this.__preparedStmtOfDeleteRecord = new DeleteRecordsByRoundStatement(__db);
  }

  /**
   * This is the compiled form of a Kotlin suspend function: the Object returned is either the
   * result or the coroutine suspension marker, and the result reaches the caller through
   * $completion.
   */
  @Override
  public Object insertRecords(final RecordForRoom[] list,
      final Continuation<? super Unit> $completion) {
    // The true argument runs the insert inside a database transaction, so a failure part way
    // through the array leaves none of its rows written.
    return CoroutinesRoom.execute(__db, true, new RecordInsertCallable(this, list), $completion);
  }

  @Override
  public Object insertCountries(final Country[] list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CountryInsertCallable(this, list), $completion);
  }

  @Override
  public Object insertNormevelInfo(final NormevelInfoForRoom r,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new NormevelInfoInsertCallable(this, r), $completion);
  }

  @Override
  public Object deleteNormevelInfo(final long telradexSeq, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteNormevelInfoCallable(this, telradexSeq), $completion);
  }

  @Override
  public Object deleteRecord(final long seq, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteRecordCallable(this, seq), $completion);
  }

  @Override
  public Object deleteUnusedRecords(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteUnusedRecordsCallable(this), $completion);
  }

  @Override
  public Object deletePhotoScoreTempRecords(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeletePhotoScoreTempRecordsCallable(this), $completion);
  }

  @Override
  public Flow<List<NormevelInfoForRoom>> getNormevelInfoListFlow() {
    // Only rows flagged as user-downloaded are returned; 1 is how SQLite stores a boolean true.
    final String _sql = "SELECT * FROM normevelinfoforroom WHERE isUserDownloaded == 1";
    // The second argument is the number of ? placeholders, zero here; acquire may hand back a
    // pooled query object rather than a new one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs the query and emits a fresh list whenever Room's invalidation tracker sees
    // a write to the named table; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"normevelinfoforroom"}, new NormevelListQuery(this, _statement));
  }

  @Override
  public Object getNormevelInfoList(
      final Continuation<? super List<NormevelInfoForRoom>> $completion) {
    final String _sql = "SELECT * FROM normevelinfoforroom WHERE isUserDownloaded == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the query be cancelled if the calling coroutine is cancelled before the
    // query finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NormevelListWithReleaseQuery(this, _statement), $completion);
  }

  @Override
  public Object loadNormevelInfo(final long telradexSeq,
      final Continuation<? super NormevelInfoForRoom> $completion) {
    final String _sql = "SELECT * FROM normevelinfoforroom WHERE telradexSeq == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes are 1-based, so index 1 matches the first ? in the SQL.
    _statement.bindLong(_argIndex, telradexSeq);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NormevelFirstQuery(this, _statement), $completion);
  }

  @Override
  public Object getCountries(final Continuation<? super List<Country>> $completion) {
    // There is no filter or ordering, so rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CountryListQuery(this, _statement), $completion);
  }

  @Override
  public Object getRecordList(final Continuation<? super List<RecordForRoom>> $completion) {
    // Rows with isDelete set are left out, and the newest roundDate comes first.
    final String _sql = "SELECT * FROM recordforroom WHERE isDelete == 0 ORDER BY roundDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordListQuery(this, _statement), $completion);
  }

  @Override
  public Object getRecentRecords(final int count,
      final Continuation<? super List<RecordForRoom>> $completion) {
    // Uses the same filter and order as getRecordList but stops after count rows; for count 5, the
    // five newest non-deleted rounds come back.
    final String _sql = "SELECT * FROM recordforroom WHERE isDelete == 0 ORDER BY roundDate DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int count widens to long for binding; SQLite treats a negative LIMIT as no limit, so a
    // negative count returns every matching row.
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordListWithReleaseQuery(this, _statement), $completion);
  }

  @Override
  public Flow<List<RecordForRoom>> getRecordListFlow() {
    final String _sql = "SELECT * FROM recordforroom WHERE isDelete == 0 ORDER BY roundDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recordforroom"}, new RecordForRoomListQuery(this, _statement));
  }

  @Override
  public Flow<RecordForRoom> getRecordFlow(final long roundSeq) {
    // Emits the row with this roundSeq; the flow re-queries on any write to recordforroom, not
    // only on writes to this row.
    final String _sql = "SELECT * FROM recordforroom WHERE roundSeq == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundSeq);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recordforroom"}, new RecordForRoomSingleQuery(this, _statement));
  }

  @Override
  public Object getRecord(final long roundSeq, final Continuation<? super RecordForRoom> $completion) {
    final String _sql = "SELECT * FROM recordforroom WHERE roundSeq == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roundSeq);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordFirstQuery(this, _statement), $completion);
  }

  @Override
  public Object getNoSyncedRecordList(final Continuation<? super List<RecordForRoom>> $completion) {
    // Picks rows not yet synced, including ones marked isDelete, because this filter does not test
    // that column.
    final String _sql = "SELECT * FROM recordforroom WHERE isSynced == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RecordForRoomListQueryReleasing(this, _statement), $completion);
  }

  /**
   * This DAO needs no type converters, and CacheRoom_Impl reports this empty list for CacheDao.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
