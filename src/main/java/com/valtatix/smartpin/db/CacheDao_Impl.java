/*
 * Implements CacheDao on Room by wrapping each operation in a Callable task and running it through
 * CoroutinesRoom.execute as a suspend call. Writes (club upserts, the club data insert, table
 * wipes) pass true so they run in a transaction context. Reads pass false plus a cancellation
 * signal. The insertion adapters and shared delete statements are built once per DAO, and the task
 * classes reach them through its public fields.
 */
package com.valtatix.smartpin.db;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  public final RoomDatabase __db;

  public final ClubInsertionAdapter __insertionAdapterOfClub;

  public final ClubDataInsertionAdapter __insertionAdapterOfClubData;

  // Shared statements are acquired and released on each use by the delete tasks, so one compiled
  // DELETE is reused across calls.
  public final DeleteClubsStatement __preparedStmtOfDeleteClubs;

  public final DeleteClubDatasStatement __preparedStmtOfDeleteClubDatas;

  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClub = new ClubInsertionAdapter(__db);
    this.__insertionAdapterOfClubData = new ClubDataInsertionAdapter(__db);
    this.__preparedStmtOfDeleteClubs = new DeleteClubsStatement(__db);
    this.__preparedStmtOfDeleteClubDatas = new DeleteClubDatasStatement(__db);
  }

  @Override
  public Object insertOrUpdateClubs(final Club[] clubs,
      final Continuation<? super Unit> $completion) {
    // The clubs array is handed to InsertClubsTask unchanged, and every row is inserted within a
    // single transaction.
    return CoroutinesRoom.execute(__db, true, new InsertClubsTask(this, clubs), $completion);
  }

  @Override
  public Object insertClubData(final ClubData clubData,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new InsertClubDataTask(this, clubData), $completion);
  }

  @Override
  public Object removeAllClubs(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteAllClubsTask(this), $completion);
  }

  @Override
  public Object removeAllClubDatas(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteAllClubDatasTask(this), $completion);
  }

  @Override
  public Object getAllClubs(final Continuation<? super List<Club>> $completion) {
    final String _sql = "SELECT * FROM club";
    // Acquired from Room's query pool with zero bind arguments, then handed to ClubQueryCallable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ClubQueryCallable(this, _statement), $completion);
  }

  @Override
  public Object getClubData(final int ccId, final Continuation<? super ClubData> $completion) {
    final String _sql = "SELECT * FROM clubdata WHERE ccId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 binds the single ? placeholder; the int ccId widens to long for bindLong.
    _statement.bindLong(_argIndex, ccId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // ClubDataQuery releases the statement after reading and yields null when no row matches the
    // ccId.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ClubDataQuery(this, _statement), $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because Club and ClubData bind only numbers, strings and a
    // blob.
    return Collections.emptyList();
  }
}
