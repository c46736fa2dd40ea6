/*
 * Maps every row of a Room query to a RecordForRoom and returns them as an ArrayList, in the order
 * the cursor yields them. Column indexes come from the column names before the loop. The finally
 * block closes the cursor and releases the query whether mapping succeeds or throws, so each
 * instance serves one call.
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

public final class RecordListWithReleaseQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public RecordListWithReleaseQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      ArrayList list;
      try {
         // getColumnIndexOrThrow throws when a named column is absent from the result, which stops
         // the call before any row is mapped.
         int telradexSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexSeq");
         int roundSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundSeq");
         int roundDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundDate");
         int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
         int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
         int requestSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestSeq");
         int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            long telradexSeq = cursor.getLong(telradexSeqIndex);
            long roundSeq = cursor.getLong(roundSeqIndex);
            long roundDate = cursor.getLong(roundDateIndex);
            int isDelete = cursor.getInt(isDeleteIndex);
            boolean isSynced = cursor.getInt(isSyncedIndex) != 0;
            // A NULL requestSeq becomes a null Integer, not 0, while a stored 7, for example,
            // becomes Integer 7.
            Integer requestSeq = cursor.isNull(requestSeqIndex) ? null
                  : Integer.valueOf(cursor.getInt(requestSeqIndex));
            // json is read without a null check, as are the three long columns.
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
