/*
 * Binds a ClubData entity into an INSERT OR REPLACE on the ClubData table, so a row that conflicts
 * on a unique key is overwritten instead of failing.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("deprecation")
public final class ClubDataInsertionAdapter extends EntityInsertionAdapter<ClubData> {
  public ClubDataInsertionAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `ClubData` (`ccId`,`data`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, final ClubData value) {
    // Parameters are 1-based: ccId goes to the first placeholder and the data blob to the second.
    statement.bindLong(1, value.getCcId());
    statement.bindBlob(2, value.getData());
  }
}
