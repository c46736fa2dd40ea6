/*
 * Binds each Club entity's nine fields into an INSERT OR REPLACE on the Club table, so saving a
 * club that conflicts on a unique key replaces the stored row.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("deprecation")
public final class ClubInsertionAdapter extends EntityInsertionAdapter<Club> {
  public ClubInsertionAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `Club` (`ccId`,`clubName`,`isActive`,`useTwoGreen`,`latitude`,`longitude`,`restStartHour`,`restEndHour`,`useUpload`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement, final Club value) {
    statement.bindLong(1, value.getCcId());
    statement.bindString(2, value.getClubName());
    final int _tmp;
    // SQLite has no boolean type, so isActive, useTwoGreen and useUpload are stored as 1 for true
    // and 0 for false.
    _tmp = value.isActive() ? 1 : 0;
    statement.bindLong(3, _tmp);
    final int _tmp_1;
    _tmp_1 = value.getUseTwoGreen() ? 1 : 0;
    statement.bindLong(4, _tmp_1);
    // Coordinates are bound as doubles, and the rest hours are bound as integers through bindLong.
    statement.bindDouble(5, value.getLatitude());
    statement.bindDouble(6, value.getLongitude());
    statement.bindLong(7, value.getRestStartHour());
    statement.bindLong(8, value.getRestEndHour());
    final int _tmp_2;
    _tmp_2 = value.getUseUpload() ? 1 : 0;
    statement.bindLong(9, _tmp_2);
  }
}
