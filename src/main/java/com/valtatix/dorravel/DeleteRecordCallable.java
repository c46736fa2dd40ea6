/*
 * Runs the DAO's shared delete-record statement with seq bound to its first placeholder, inside
 * one transaction, and returns Unit.INSTANCE on success.
 */
package com.valtatix.dorravel;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteRecordCallable implements Callable {
   public final CacheDao_Impl dao;
   public final long seq;

   public DeleteRecordCallable(CacheDao_Impl dao, long seq) {
      this.dao = dao;
      this.seq = seq;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = this.dao.__preparedStmtOfDeleteRecord.acquire();
      // seq fills placeholder 1 before the transaction begins. An exception from the delete rolls
      // back the transaction and still releases the statement.
      statement.bindLong(1, this.seq);
      Unit unit;
      try {
         this.dao.__db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            unit = Unit.INSTANCE;
         } finally {
            this.dao.__db.endTransaction();
         }
      } finally {
         this.dao.__preparedStmtOfDeleteRecord.release(statement);
      }
      return unit;
   }
}
