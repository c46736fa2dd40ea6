/*
 * Maps rows to RecordForRoom objects the same way as the non-releasing list query, but releases
 * the query in the finally block of call instead of in finalize. As a result, the query goes back
 * to Room after a single call whether that call succeeds or throws. The seven columns are found by
 * name, so the SELECT must include each of them.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordForRoomListQueryReleasing implements Callable<List<RecordForRoom>> {
    public final RoomSQLiteQuery query;
    public final CacheDao_Impl dao;

    public RecordForRoomListQueryReleasing(CacheDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<RecordForRoom> call() {
        // false returns the cursor as is rather than a copy, and null passes no cancellation
        // signal.
        Cursor cursorQuery = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "telradexSeq");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "roundSeq");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "roundDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isDelete");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSynced");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "requestSeq");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "json");
            // Sized to the row count; with no rows the list is returned empty.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // isSynced is true for any nonzero value, and requestSeq is checked for NULL first
                // so that a missing value is not read as 0.
                arrayList.add(new RecordForRoom(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getLong(columnIndexOrThrow3), cursorQuery.getInt(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5) != 0, cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6)), cursorQuery.getString(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            // Release comes after close, so the cursor is done with the query before the query
            // goes back to Room.
            this.query.release();
        }
    }
}
