/*
 * Inserts every Country in the array through the DAO's insertion adapter inside one transaction,
 * then returns Unit.INSTANCE. setTransactionSuccessful follows the insert, so a throw on any row
 * skips it, and endTransaction in finally rolls back the whole batch.
 */
package com.valtatix.dorravel;

import com.valtatix.dorravel.serverlib.db.CacheDao_Impl;
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CountryInsertCallable implements Callable {
    public final CacheDao_Impl dao;
    public final Country[] countries;

    public CountryInsertCallable(CacheDao_Impl dao, Country[] countries) {
        this.dao = dao;
        this.countries = countries;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfCountry.insert(this.countries);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
