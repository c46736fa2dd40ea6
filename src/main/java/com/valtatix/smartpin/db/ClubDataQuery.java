/*
 * Runs a prepared ClubData lookup and maps the first result row to a ClubData, or to null when the
 * cursor is empty.
 */
package com.valtatix.smartpin.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ClubDataQuery implements Callable<ClubData> {
  public final CacheDao_Impl owner;

  public final RoomSQLiteQuery query;

  public ClubDataQuery(CacheDao_Impl owner, RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final ClubData call() throws Exception {
    // false means the cursor is not copied into memory, and the null argument attaches no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(owner.__db, query, false, null);
    try {
      // Column indexes are resolved by name and throw if a column is missing, so a schema change
      // surfaces as an exception rather than as wrong data.
      final int _cursorIndexOfCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ccId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ClubData _result;
      // Only the first row is read; any further rows in the cursor are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpCcId;
        _tmpCcId = _cursor.getInt(_cursorIndexOfCcId);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        _result = new ClubData(_tmpCcId,_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to Room's pool even if mapping throws;
      // the query must not be used after release.
      _cursor.close();
      query.release();
    }
  }
}
