/*
 * Writes RecordForRoom objects into the RecordForRoom table with INSERT OR REPLACE, so a row that
 * clashes on its key replaces the stored one; bind maps the seven fields to placeholders 1 to 7 in
 * column order.
 */
package com.valtatix.dorravel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;

public final class RecordForRoomInsertionAdapter extends EntityInsertionAdapter<RecordForRoom> {
    public RecordForRoomInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `RecordForRoom` (`telradexSeq`,`roundSeq`,`roundDate`,`isDelete`,`isSynced`,`requestSeq`,`json`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, RecordForRoom recordForRoom) {
        supportSQLiteStatement.bindLong(1, recordForRoom.getTelradexSeq());
        supportSQLiteStatement.bindLong(2, recordForRoom.getRoundSeq());
        supportSQLiteStatement.bindLong(3, recordForRoom.getRoundDate());
        // isDelete is bound as the number it already holds, while isSynced is turned from a
        // boolean into 1 or 0.
        supportSQLiteStatement.bindLong(4, recordForRoom.isDelete());
        supportSQLiteStatement.bindLong(5, recordForRoom.isSynced() ? 1L : 0L);
        // requestSeq is the only nullable field and binds SQL NULL when absent; json at index 7
        // has no null check and must be set.
        if (recordForRoom.getRequestSeq() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, recordForRoom.getRequestSeq().intValue());
        }
        supportSQLiteStatement.bindString(7, recordForRoom.getJson());
    }
}
