/*
 * Supplies the unconditional delete for club as a shared statement that Room compiles once and
 * reuses.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteClubsStatement extends SharedSQLiteStatement {
  public DeleteClubsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String query = "DELETE FROM club";
    return query;
  }
}
