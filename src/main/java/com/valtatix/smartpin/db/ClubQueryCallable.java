/*
 * Runs a prepared Room query on the DAO's database and turns each result row into a Club,
 * returning them as a list. Column positions are looked up by name once, then read for every row.
 * The cursor is closed and the statement released in a finally block, whether mapping succeeds or
 * throws.
 */
package com.valtatix.smartpin.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClubQueryCallable implements Callable<List<Club>> {
    public final RoomSQLiteQuery _statement;

    public final CacheDao_Impl dao;

    public ClubQueryCallable(CacheDao_Impl impl, RoomSQLiteQuery query) {
        this.dao = impl;
        this._statement = query;
    }

    @Override
    public final List<Club> call() {
        // false asks for the cursor as returned, without copying it into memory; null passes no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);

        List<Club> result;
        try {
            // Each lookup throws IllegalArgumentException if the query did not select that column,
            // so the statement must return all nine Club columns.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "ccId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "clubName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "useTwoGreen");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "restStartHour");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "restEndHour");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "useUpload");

            // Presized to the row count; a query with no rows yields an empty list, not null.
            ArrayList<Club> clubList = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                int ccId = cursor.getInt(columnIndexOrThrow);
                String clubName = cursor.getString(columnIndexOrThrow2);
                // Any nonzero stored value reads as true, e.g. 2 gives true and 0 gives false.
                boolean isActive = cursor.getInt(columnIndexOrThrow3) != 0;
                boolean useTwoGreen = cursor.getInt(columnIndexOrThrow4) != 0;
                double latitude = cursor.getDouble(columnIndexOrThrow5);
                double longitude = cursor.getDouble(columnIndexOrThrow6);
                int restStartHour = cursor.getInt(columnIndexOrThrow7);
                int restEndHour = cursor.getInt(columnIndexOrThrow8);
                boolean useUpload = cursor.getInt(columnIndexOrThrow9) != 0;

                Club club = new Club(ccId, clubName, isActive, useTwoGreen, latitude, longitude, restStartHour, restEndHour, useUpload);
                clubList.add(club);
            }

            result = clubList;
        } finally {
            cursor.close();
            // The statement is released only after the cursor that reads from it is closed.
            this._statement.release();
        }

        return result;
    }
}
