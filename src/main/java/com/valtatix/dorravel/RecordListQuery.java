/*
 * Runs a Room query and maps every row to a RecordForRoom, collecting them in an ArrayList in
 * cursor order. Column positions are looked up by name once before the loop. The cursor is closed
 * and the query released in a finally block, so an instance serves a single call.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecordListQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public RecordListQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // Passing false and null asks Room not to copy the cursor first and gives the query no
      // cancellation signal.
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      ArrayList list;
      try {
         int telradexSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexSeq");
         int roundSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundSeq");
         int roundDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundDate");
         int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
         int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
         int requestSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestSeq");
         int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
         // Presizing to getCount fits the list to the rows, and an empty result returns an empty
         // list.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            long telradexSeq = cursor.getLong(telradexSeqIndex);
            long roundSeq = cursor.getLong(roundSeqIndex);
            long roundDate = cursor.getLong(roundDateIndex);
            int isDelete = cursor.getInt(isDeleteIndex);
            // isSynced maps 0 to false and any other value to true, while isDelete is passed on as
            // the stored int.
            boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
            Integer requestSeq = cursor.isNull(requestSeqIndex) ? null
                  : Integer.valueOf(cursor.getInt(requestSeqIndex));
            String json = cursor.getString(jsonIndex);
            list.add(new RecordForRoom(telradexSeq, roundSeq, roundDate, isDelete, isSynced, requestSeq, json));
         }
      } finally {
         cursor.close();
         this.query.release();
      }
      return list;
   }
}
