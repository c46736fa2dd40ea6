/*
 * Deletes every recordforroom row whose roundSeq equals the value bound at index 1 before this
 * shared Room statement runs.
 */
package com.valtatix.dorravel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRecordsByRoundStatement extends SharedSQLiteStatement {
    public DeleteRecordsByRoundStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM recordforroom WHERE roundSeq == ?";
    }
}
