/*
 * Nests a transaction inside a borrowed prepared statement. The shared statement is acquired and
 * seq bound before the outer try, and the inner try commits only after executeUpdateDelete
 * returns. The outer finally releases the statement after endTransaction, so it goes back to the
 * DAO whether the delete committed or threw.
 */
package com.valtatix.dorravel;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the deleteNormevelInfo statement inside a transaction, with seq bound to its first
 * parameter, and returns Unit.
 */
public final class DeleteNormevelInfoCallable implements Callable {
    public final CacheDao_Impl dao;
    public final long seq;

    public DeleteNormevelInfoCallable(CacheDao_Impl dao, long seq) {
        this.dao = dao;
        this.seq = seq;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement stmt = this.dao.__preparedStmtOfDeleteNormevelInfo.acquire();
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
            this.dao.__preparedStmtOfDeleteNormevelInfo.release(stmt);
        }
    }
}
