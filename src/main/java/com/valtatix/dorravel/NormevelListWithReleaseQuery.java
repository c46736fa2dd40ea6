/*
 * Reads every row a Room query returns into an ArrayList of NormevelInfoForRoom. Column positions
 * are resolved by name once, and the cursor is then walked from start to end.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Uses the same row mapping as NormevelListQuery, but releases the query when call ends, so each
 * instance serves a single call.
 */
public final class NormevelListWithReleaseQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public NormevelListWithReleaseQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // The query runs on the DAO's database without first copying the cursor and with no
      // cancellation signal.
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      ArrayList list;
      try {
         // A missing column throws here, before any row is read, and the finally block still
         // closes the cursor and releases the query.
         int telradexSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexSeq");
         int clubIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clubId");
         int ccidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ccid");
         int isUpdateExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdateExist");
         int isUserDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUserDownloaded");
         int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
         // The list is presized to the row count, so zero rows leave it empty, not null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            long telradexSeq = cursor.getLong(telradexSeqIndex);
            // Only clubId and ccid are checked for NULL here; telradexSeq, the two flags and json
            // are read as they stand.
            String clubId = cursor.isNull(clubIdIndex) ? null : cursor.getString(clubIdIndex);
            String ccid = cursor.isNull(ccidIndex) ? null : cursor.getString(ccidIndex);
            // A nonzero stored flag such as 1 becomes true, and 0 becomes false.
            boolean isUpdateExist = cursor.getInt(isUpdateExistIndex) != 0;
            boolean isUserDownloaded = cursor.getInt(isUserDownloadedIndex) != 0;
            String json = cursor.getString(jsonIndex);
            list.add(new NormevelInfoForRoom(telradexSeq, clubId, ccid, isUpdateExist, isUserDownloaded, json));
         }
      } finally {
         cursor.close();
         this.query.release();
      }
      return list;
   }
}
