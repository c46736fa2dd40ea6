/*
 * Supplies Room with the insert SQL and the column binding for NormevelInfoForRoom entities. Room
 * prepares the text from createQuery and calls bind once per entity.
 */
package com.valtatix.dorravel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom;

public final class NormevelInfoInsertAdapter extends EntityInsertionAdapter {
   public NormevelInfoInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // With OR REPLACE, an insert that conflicts with an existing row's key overwrites that row
      // instead of failing.
      return "INSERT OR REPLACE INTO `NormevelInfoForRoom` (`telradexSeq`,`clubId`,`ccid`,`isUpdateExist`,`isUserDownloaded`,`json`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      NormevelInfoForRoom info = (NormevelInfoForRoom) entity;
      // Placeholder indexes 1 to 6 follow the column order in createQuery, so a column added there
      // needs a matching bind here.
      statement.bindLong(1, info.getTelradexSeq());
      if (info.getClubId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, info.getClubId());
      }

      if (info.getCcid() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, info.getCcid());
      }

      // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
      byte flag;
      if (info.isUpdateExist()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(4, flag);
      if (info.isUserDownloaded()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(5, flag);
      statement.bindString(6, info.getJson());
   }
}
