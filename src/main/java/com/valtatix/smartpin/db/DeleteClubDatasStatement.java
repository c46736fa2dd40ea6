/*
 * Supplies the unconditional delete for clubdata as a shared statement that Room compiles once and
 * reuses.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteClubDatasStatement extends SharedSQLiteStatement {
  public DeleteClubDatasStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String query = "DELETE FROM clubdata";
    return query;
  }
}
