package com.valtatix.dorravel;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the recordUpdateAdapter statement inside a transaction, with seq bound to its first
 * parameter, and returns Unit.
 */
public final class DeleteByIdCallable implements Callable {
    public final CacheDao_Impl dao;
    public final long seq;

    public DeleteByIdCallable(CacheDao_Impl cacheDao_Impl, long j) {
        this.dao = cacheDao_Impl;
        this.seq = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement stmt = this.dao.__updateAdapterOfRecordForRoom.acquire();
        stmt.bindLong(1, this.seq);
        try {
            this.dao.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.__db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement to the adapter whether the
            // update commits or rolls back.
            this.dao.__updateAdapterOfRecordForRoom.release(stmt);
        }
    }
}
