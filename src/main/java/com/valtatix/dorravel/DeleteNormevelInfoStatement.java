package com.valtatix.dorravel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNormevelInfoStatement extends SharedSQLiteStatement {
    public DeleteNormevelInfoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Removes every cached normevel row for the telradexSeq bound at index 1.
        return "DELETE FROM normevelinfoforroom WHERE telradexSeq == ?";
    }
}
