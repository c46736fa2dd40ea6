/*
 * Runs a Room query against the DAO's database and turns every result row into a Country,
 * returning them as an ArrayList. Column positions are looked up by name once before the loop.
 * Each row is then read by position, and the nullable text and flag columns are checked for NULL
 * first. The cursor is closed and the query released in a finally block, so each instance serves
 * one call.
 */
package com.valtatix.dorravel;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CountryListQuery implements Callable {
   public final CacheDao_Impl dao;
   public final RoomSQLiteQuery query;

   public CountryListQuery(CacheDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // The false argument asks Room not to copy the cursor into memory first, and null means the
      // query gets no cancellation signal.
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      ArrayList list;
      try {
         // Each lookup throws if the result lacks the named column, and the finally block still
         // closes the cursor and releases the query.
         int countrySeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countrySeq");
         int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
         int stateEngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateEng");
         int countryNameEngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameEng");
         int countryNameJpnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameJpn");
         int countryNameKorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameKor");
         int countryNameLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNameLocal");
         int telradexCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "telradexCount");
         int isExistCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isExistCity");
         int isExistStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isExistState");
         // getCount sizes the list to the row count, so an empty result gives an empty list, never
         // null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // countrySeq and countryCode are read without a null check, while the remaining text
            // columns map SQL NULL to null.
            long countrySeq = cursor.getLong(countrySeqIndex);
            String countryCode = cursor.getString(countryCodeIndex);
            String stateEng = cursor.isNull(stateEngIndex) ? null : cursor.getString(stateEngIndex);
            String countryNameEng = cursor.isNull(countryNameEngIndex) ? null : cursor.getString(countryNameEngIndex);
            String countryNameJpn = cursor.isNull(countryNameJpnIndex) ? null : cursor.getString(countryNameJpnIndex);
            String countryNameKor = cursor.isNull(countryNameKorIndex) ? null : cursor.getString(countryNameKorIndex);
            String countryNameLocal = cursor.isNull(countryNameLocalIndex) ? null : cursor.getString(countryNameLocalIndex);
            // telradexCount is read as a string, not as a number.
            String telradexCount = cursor.isNull(telradexCountIndex) ? null : cursor.getString(telradexCountIndex);
            Integer isExistCityValue = cursor.isNull(isExistCityIndex) ? null : cursor.getInt(isExistCityIndex);
            // The flags stay three-valued: NULL gives null, 0 gives FALSE and any other number,
            // such as 2, gives TRUE.
            Boolean isExistCity = isExistCityValue == null ? null : Boolean.valueOf(isExistCityValue.intValue() != 0);
            Integer isExistStateValue = cursor.isNull(isExistStateIndex) ? null : cursor.getInt(isExistStateIndex);
            Boolean isExistState = isExistStateValue == null ? null : Boolean.valueOf(isExistStateValue.intValue() != 0);
            list.add(new Country(countrySeq, countryCode, stateEng, countryNameEng, countryNameJpn, countryNameKor,
                  countryNameLocal, telradexCount, isExistCity, isExistState));
         }
      } finally {
         cursor.close();
         this.query.release();
      }
      return list;
   }
}
