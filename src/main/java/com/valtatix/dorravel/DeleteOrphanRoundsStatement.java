/*
 * Deletes recordforroom rows with a nonzero roundSeq that share requestSeq with the roundSeq 0
 * row; if there is no such row, the subquery yields NULL and nothing matches.
 */
package com.valtatix.dorravel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOrphanRoundsStatement extends SharedSQLiteStatement {
    public DeleteOrphanRoundsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM recordforroom WHERE roundSeq != 0 AND requestSeq == (SELECT requestSeq FROM recordforroom WHERE roundSeq == 0)";
    }
}
