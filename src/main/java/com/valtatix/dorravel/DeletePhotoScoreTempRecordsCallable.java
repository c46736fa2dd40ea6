/*
 * Borrows the DAO's shared delete statement, runs it inside a transaction and hands the statement
 * back whatever happens.
 */
package com.valtatix.dorravel;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the photo-score temporary records through the DAO's shared statement inside one
 * transaction, and returns Unit.INSTANCE when it succeeds.
 */
public final class DeletePhotoScoreTempRecordsCallable implements Callable {
   public final CacheDao_Impl dao;

   public DeletePhotoScoreTempRecordsCallable(CacheDao_Impl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = this.dao.__preparedStmtOfDeletePhotoScoreTempRecords.acquire();
      Unit unit;
      try {
         this.dao.__db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the delete. If executeUpdateDelete
            // throws, this line is skipped and endTransaction rolls the delete back.
            this.dao.__db.setTransactionSuccessful();
            unit = Unit.INSTANCE;
         } finally {
            this.dao.__db.endTransaction();
         }
      } finally {
         // The statement goes back to the DAO in the outer finally, even after a failure, so later
         // calls can acquire it again.
         this.dao.__preparedStmtOfDeletePhotoScoreTempRecords.release(statement);
      }
      return unit;
   }
}
