/*
 * Opens normevel_gcinfo.db through OrmLite and hands out one shared instance. getHelper creates it
 * on first use and raises a static counter. close lowers the counter and, at zero, closes the
 * database and clears the instance, so the next getHelper builds a fresh one. Building an instance
 * also writes DATABASE_VERSION into private preferences, which getDatabaseLastVersion reads back.
 * The DAOs for Country and TelraDex are created lazily and cached per instance.
 */
package com.calvoto.fyardage.ormlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.calvoto.fyardage.ormlite.dao.DaoCountry;
import com.calvoto.fyardage.ormlite.dao.DaoTelraDex;
import com.calvoto.fyardage.ormlite.tables.Country;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.util.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared helper for normevel_gcinfo.db, reference-counted like a singleton. Each getHelper call
 * must be matched by exactly one close.
 */
public class GcInfoOrmHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "normevel_gcinfo.db";
    public static final int DATABASE_VERSION = 6;

    private static final AtomicInteger usageCounter = new AtomicInteger(0);
    private static GcInfoOrmHelper helper = null;

    private DaoCountry daoCountry = null;
    private DaoTelraDex daoTelraDex = null;
    Context context ;

    private GcInfoOrmHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();

        // Runs on every construction, so once any helper exists the stored value is
        // DATABASE_VERSION.
        setDatabaseLastVersion(context);
    }

    public static synchronized GcInfoOrmHelper getHelper(Context context) {
        if (helper == null) {
            helper = new GcInfoOrmHelper(context);
        }
        // Example: two getHelper calls leave the count at 2. The first close drops it to 1 and
        // keeps the database open, and the second reaches 0 and closes it.
        usageCounter.incrementAndGet();
        Logger.d("GcInfoOrmHelper", "incrementAndGet : " + usageCounter.get());
        return helper;
    }

    private static final String PREF_KEY_LAST_DB_VERSION = "DATABASE_LAST_VERSION_" + DATABASE_NAME;
    private static SharedPreferences getPref(Context context) {
        // getClass() on a Class object yields java.lang.Class, so that is the preferences file
        // name, and any reader of this key must use the same name.
        return context.getSharedPreferences(GcInfoOrmHelper.class.getClass().getName(), Context.MODE_PRIVATE);
    }

    private static void setDatabaseLastVersion(Context context) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putInt(PREF_KEY_LAST_DB_VERSION, DATABASE_VERSION);
        editor.apply();
    }

    public static int getDatabaseLastVersion(Context context) {
        // Returns 1 when no helper has ever been built on this device.
        return getPref(context).getInt(PREF_KEY_LAST_DB_VERSION, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Each table is created only if absent, so re-running is harmless. An SQLException is
        // printed and not rethrown.
        try {
            TableUtils.createTableIfNotExists(connectionSource, Country.class);
            TableUtils.createTableIfNotExists(connectionSource, TelraDex.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A version change runs no statements, so existing tables keep their current shape.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public DaoCountry getDaoCountry() throws SQLException {
        // Created on first call and reused until close reaches zero and nulls it. The getter
        // itself is not synchronized.
        if (daoCountry == null) {
            daoCountry = getDao(Country.class);
        }
        return daoCountry;
    }

    public Context getContext() {
        return context;
    }

    public DaoTelraDex getDaoTelraDex() throws SQLException {
        if (daoTelraDex == null) {
            daoTelraDex = getDao(TelraDex.class);
        }
        return daoTelraDex;
    }

    @Override
    public void close() {
        // Takes the same class lock as the static synchronized getHelper, so a decrement cannot
        // interleave with creating or handing out the instance.
        synchronized (GcInfoOrmHelper.class) {
        try {
            usageCounter.decrementAndGet();
            Logger.d("GcInfoOrmHelper", "decrementAndGet : " + usageCounter.get());
            if (usageCounter.get() == 0) {
                Logger.d("GcInfoOrmHelper", getClass().getName() + " close !!!!!!!!!!!!!");
                super.close();
                daoCountry = null;
                daoTelraDex = null;
                // Clearing the static reference makes the next getHelper build a new instance. Any
                // exception in this block is swallowed.
                helper = null;
            }
        } catch (Exception e) {
        }
        }
    }
}
