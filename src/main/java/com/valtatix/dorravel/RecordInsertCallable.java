/*
 * Writes the whole RecordForRoom array through the DAO's insertion adapter in a single
 * transaction, then returns Unit.INSTANCE. The transaction is marked successful only after the
 * adapter call returns, so a failure on any record rolls back all of them in endTransaction.
 */
package com.valtatix.dorravel;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RecordInsertCallable implements Callable {
    public final CacheDao_Impl dao;
    public final RecordForRoom[] records;

    public RecordInsertCallable(CacheDao_Impl dao, RecordForRoom[] records) {
        this.dao = dao;
        this.records = records;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfRecordForRoom.insert(this.records);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
