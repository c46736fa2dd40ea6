/*
 * Runs a Room query and maps its first row to a NormevelInfoForRoom, returning null when there are
 * no rows. Columns are resolved by name before the row is read. The cursor and query are both
 * freed in a finally block, so an instance is meant for a single call.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom;

import java.util.concurrent.Callable;

public final class NormevelFirstQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public NormevelFirstQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // result stays null unless moveToFirst finds a row, and any rows after the first are
      // ignored.
      Object result = null;
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      try {
         int telradexSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexSeq");
         int clubIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clubId");
         int ccidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ccid");
         int isUpdateExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdateExist");
         int isUserDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUserDownloaded");
         int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
         if (cursor.moveToFirst()) {
            long telradexSeq = cursor.getLong(telradexSeqIndex);
            String clubId = cursor.isNull(clubIdIndex) ? null : cursor.getString(clubIdIndex);
            String ccid = cursor.isNull(ccidIndex) ? null : cursor.getString(ccidIndex);
            // The flags have no null check: a stored 0 becomes false and any nonzero value, for
            // example 1 or 3, becomes true.
            boolean isUpdateExist = cursor.getInt(isUpdateExistIndex) != 0;
            boolean isUserDownloaded = cursor.getInt(isUserDownloadedIndex) != 0;
            // json is read without an isNull check, unlike clubId and ccid.
            String json = cursor.getString(jsonIndex);
            result = new NormevelInfoForRoom(telradexSeq, clubId, ccid, isUpdateExist, isUserDownloaded, json);
         }
      } finally {
         cursor.close();
         this.query.release();
      }
      return result;
   }
}
