/*
 * Inserts or replaces one ClubData row through the DAO's insertion adapter inside a transaction.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class InsertClubDataTask implements Callable<Unit> {
  public final CacheDao_Impl owner;

  public final ClubData data;

  public InsertClubDataTask(CacheDao_Impl owner, ClubData data) {
    this.owner = owner;
    this.data = data;
  }

  @Override
  @NonNull
  public final Unit call() throws Exception {
    owner.__db.beginTransaction();
    try {
      owner.__insertionAdapterOfClubData.insert(data);
      // Marking success before endTransaction commits the insert. If insert throws, the finally
      // block ends the transaction unmarked and the row is rolled back.
      owner.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      owner.__db.endTransaction();
    }
  }
}
