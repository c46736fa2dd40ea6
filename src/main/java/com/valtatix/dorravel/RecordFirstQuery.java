/*
 * Runs a Room query and maps its first row, if any, to a RecordForRoom, returning null when there
 * are no rows. Column indexes are resolved by name first. The cursor is closed and the query
 * released in a finally block, so an instance is meant for one call.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;

import java.util.concurrent.Callable;

public final class RecordFirstQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public RecordFirstQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Object result = null;
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      try {
         int telradexSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexSeq");
         int roundSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundSeq");
         int roundDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundDate");
         int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
         int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
         int requestSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestSeq");
         int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
         // Only the first row is read, and any further rows are left unread.
         if (cursor.moveToFirst()) {
            long telradexSeq = cursor.getLong(telradexSeqIndex);
            long roundSeq = cursor.getLong(roundSeqIndex);
            long roundDate = cursor.getLong(roundDateIndex);
            // isDelete stays a raw int, whereas isSynced is turned into a boolean: 0 gives false
            // and any nonzero value, such as 1, gives true.
            int isDelete = cursor.getInt(isDeleteIndex);
            boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
            // requestSeq is the only column checked for NULL here, and SQL NULL becomes a null
            // Integer rather than 0.
            Integer requestSeq = cursor.isNull(requestSeqIndex) ? null
                  : Integer.valueOf(cursor.getInt(requestSeqIndex));
            String json = cursor.getString(jsonIndex);
            result = new RecordForRoom(telradexSeq, roundSeq, roundDate, isDelete, isSynced, requestSeq, json);
         }
      } finally {
         cursor.close();
         this.query.release();
      }
      return result;
   }
}
