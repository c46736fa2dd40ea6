/*
 * Empties the clubdata table inside its own transaction, using the DAO's shared delete statement.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class DeleteAllClubDatasTask implements Callable<Unit> {
  public final CacheDao_Impl owner;

  public DeleteAllClubDatasTask(CacheDao_Impl owner) {
    this.owner = owner;
  }

  @Override
  @NonNull
  public final Unit call() throws Exception {
    // The acquired statement is released in the outer finally, so the shared statement becomes
    // reusable even if the delete throws.
    final SupportSQLiteStatement _stmt = owner.__preparedStmtOfDeleteClubDatas.acquire();
    try {
      owner.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back.
        owner.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        owner.__db.endTransaction();
      }
    } finally {
      owner.__preparedStmtOfDeleteClubDatas.release(_stmt);
    }
  }
}
