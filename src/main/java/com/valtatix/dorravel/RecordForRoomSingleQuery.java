/*
 * Reads at most one RecordForRoom from a prepared Room query: only the first row is mapped, any
 * further rows are ignored, and an empty result returns null. The query stays bound after call, so
 * the instance can be called again; it is released from finalize. The seven columns are looked up
 * by name and must all be in the result.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;

import java.util.concurrent.Callable;

public final class RecordForRoomSingleQuery implements Callable<RecordForRoom> {
    public final RoomSQLiteQuery query;
    public final CacheDao_Impl dao;

    @Override
    public final void finalize() {
        this.query.release();
    }

    public RecordForRoomSingleQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final RecordForRoom call() {
        // Stays null when the cursor has no rows, which is what callers receive for a missing
        // record.
        RecordForRoom recordForRoom = null;
        Cursor cursorQuery = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "telradexSeq");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "roundSeq");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "roundDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isDelete");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSynced");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "requestSeq");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "json");
            // moveToFirst returns false on an empty result, so the null default is returned.
            if (cursorQuery.moveToFirst()) {
                // isSynced is read as nonzero means true; requestSeq keeps NULL as null instead of
                // 0.
                recordForRoom = new RecordForRoom(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getLong(columnIndexOrThrow3), cursorQuery.getInt(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5) != 0, cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6)), cursorQuery.getString(columnIndexOrThrow7));
            }
            return recordForRoom;
        } finally {
            // Closed in finally so that a throwing lookup does not leave the cursor open.
            cursorQuery.close();
        }
    }
}
