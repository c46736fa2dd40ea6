/*
 * Removes every recordforroom row whose isDelete flag equals 1, as a shared Room statement with no
 * parameters to bind.
 */
package com.valtatix.dorravel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeletedRecordsStatement extends SharedSQLiteStatement {
    public DeleteDeletedRecordsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM recordforroom WHERE isDelete == 1";
    }
}
