/*
 * Upserts an array of clubs through the DAO's Club insertion adapter within one transaction.
 */
package com.valtatix.smartpin.db;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class InsertClubsTask implements Callable<Unit> {
  public final CacheDao_Impl owner;

  public final Club[] clubs;

  public InsertClubsTask(CacheDao_Impl owner, Club[] clubs) {
    this.owner = owner;
    this.clubs = clubs;
  }

  @Override
  @NonNull
  public final Unit call() throws Exception {
    owner.__db.beginTransaction();
    try {
      // All clubs go in under one transaction, so a failure partway rolls back every row inserted
      // so far; an empty array inserts nothing.
      owner.__insertionAdapterOfClub.insert(clubs);
      owner.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      owner.__db.endTransaction();
    }
  }
}
