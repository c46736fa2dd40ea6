/*
 * Runs a prepared Room query on the DAO's database and turns each result row into a RecordForRoom,
 * returning them as a list. The query is not released after call, so the same instance can run it
 * again; it is released only from finalize when the object is collected. Columns are looked up by
 * name, so the query must select all seven.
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

public final class RecordForRoomListQuery implements Callable<List<RecordForRoom>> {
    public final RoomSQLiteQuery query;
    public final CacheDao_Impl dao;

    @Override
    public final void finalize() {
        this.query.release();
    }

    public RecordForRoomListQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<RecordForRoom> call() {
        // false asks for the cursor as is, without copying it into memory, and null passes no
        // cancellation signal.
        Cursor cursorQuery = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // Each lookup throws if the column is missing from the result, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "telradexSeq");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "roundSeq");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "roundDate");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isDelete");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSynced");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "requestSeq");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "json");
            // The capacity is set to the row count; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // A nonzero isSynced becomes true, and a NULL requestSeq stays null because getInt
                // alone could not tell NULL from 0.
                arrayList.add(new RecordForRoom(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getLong(columnIndexOrThrow3), cursorQuery.getInt(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5) != 0, cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6)), cursorQuery.getString(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            // The cursor is closed even when a lookup or the row mapping throws.
            cursorQuery.close();
        }
    }
}
