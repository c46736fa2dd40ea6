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
 * Maps every row of the query to a NormevelInfoForRoom. The query is not released after call, so
 * this instance can be called repeatedly.
 */
public final class NormevelListQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public NormevelListQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      ArrayList list;
      try {
         // Columns are looked up by name and throw if absent, so the query must select all six
         // columns.
         int telradexSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexSeq");
         int clubIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clubId");
         int ccidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ccid");
         int isUpdateExistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdateExist");
         int isUserDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUserDownloaded");
         int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            long telradexSeq = cursor.getLong(telradexSeqIndex);
            // clubId and ccid may be NULL and map to null, while telradexSeq and json are read as
            // present.
            String clubId = cursor.isNull(clubIdIndex) ? null : cursor.getString(clubIdIndex);
            String ccid = cursor.isNull(ccidIndex) ? null : cursor.getString(ccidIndex);
            // Booleans are stored as integers, and any nonzero value reads as true.
            boolean isUpdateExist = cursor.getInt(isUpdateExistIndex) != 0;
            boolean isUserDownloaded = cursor.getInt(isUserDownloadedIndex) != 0;
            String json = cursor.getString(jsonIndex);
            list.add(new NormevelInfoForRoom(telradexSeq, clubId, ccid, isUpdateExist, isUserDownloaded, json));
         }
      } finally {
         cursor.close();
      }
      return list;
   }

   // The query may run repeatedly, so it is only released once this callable is collected.
   @Override
   public final void finalize() {
      this.query.release();
   }
}
