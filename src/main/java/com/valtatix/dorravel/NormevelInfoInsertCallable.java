/*
 * Wraps the DAO's NormevelInfoForRoom insertion adapter in beginTransaction,
 * setTransactionSuccessful and endTransaction. endTransaction sits in finally, so an exception
 * from the insert leaves the transaction unmarked and it is rolled back.
 */
package com.valtatix.dorravel;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one NormevelInfoForRoom in its own transaction and returns Unit for Kotlin callers.
 */
public final class NormevelInfoInsertCallable implements Callable {
    public final CacheDao_Impl dao;
    public final NormevelInfoForRoom room;

    public NormevelInfoInsertCallable(CacheDao_Impl dao, NormevelInfoForRoom normevelInfoForRoom) {
        this.dao = dao;
        this.room = normevelInfoForRoom;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfNormevelInfoForRoom.insert(this.room);
            this.dao.__db.setTransactionSuccessful();
            // No row id is passed back; callers get only Kotlin's Unit value.
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
