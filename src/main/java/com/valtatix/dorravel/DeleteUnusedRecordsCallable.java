/*
 * Borrows the DAO's shared deleteUnusedRecords statement and executes it in a transaction that
 * commits only if executeUpdateDelete returns without throwing. The outer finally then releases
 * the statement, after endTransaction has run.
 */
package com.valtatix.dorravel;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the deleteUnusedRecords statement, which has no bound arguments, inside a transaction and
 * returns Unit.
 */
public final class DeleteUnusedRecordsCallable implements Callable {
    public final CacheDao_Impl dao;

    public DeleteUnusedRecordsCallable(CacheDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfDeleteUnusedRecords.acquire();
        try {
            this.dao.__db.beginTransaction();
            try {
                // The affected-row count returned here is discarded, so callers see only Unit.
                statement.executeUpdateDelete();
                this.dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.__db.endTransaction();
            }
        } finally {
            this.dao.__preparedStmtOfDeleteUnusedRecords.release(statement);
        }
    }
}
