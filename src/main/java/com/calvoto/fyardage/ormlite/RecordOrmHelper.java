/*
 * Manages a per-user SQLite database of round records through OrmLite, naming the file after the
 * logged-in user's id. getHelper shares one instance and counts its users. close lowers the count
 * and calls forceClose at zero, which closes the database and clears the static instance, counter
 * and cached DAOs. onCreate builds seven tables and runs three trigger statements from string
 * resources, while onUpgrade stores 0 as the user's last-modify timestamp, drops all seven tables
 * and rebuilds them. The query methods run SQL from string resources and map each row into
 * RecordListData using one fixed 26-entry column-type array.
 */
package com.calvoto.fyardage.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.RecordListData;
import com.calvoto.fyardage.ormlite.dao.DaoMapInfo;
import com.calvoto.fyardage.ormlite.dao.DaoRecord;
import com.calvoto.fyardage.ormlite.dao.DaoRecordCourse;
import com.calvoto.fyardage.ormlite.dao.DaoRecordHole;
import com.calvoto.fyardage.ormlite.dao.DaoRecordNasmo;
import com.calvoto.fyardage.ormlite.dao.DaoRecordPhoto;
import com.calvoto.fyardage.ormlite.dao.DaoRecordShotHistory;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.ormlite.tables.RecordCourse;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordNasmo;
import com.calvoto.fyardage.ormlite.tables.RecordPhoto;
import com.calvoto.fyardage.ormlite.tables.RecordShotHistory;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RecordOrmHelper extends OrmLiteSqliteOpenHelper {
    public static final String TAG = RecordOrmHelper.class.getSimpleName();

    public static final String DATABASE_NAME = "normevel_record.db";
    public static final int DATABASE_VERSION = 4;

    private static RecordOrmHelper helper = null;
    /**
     * Static like helper, but created in the constructor, so each new instance starts counting
     * from zero. forceClose sets it to null.
     */
    private static AtomicInteger usageCounter;

    /**
     * DAO cache with one entry per table, valid only while this instance is open. forceClose nulls
     * every entry.
     */
    private DaoMapInfo daoMapInfo = null;
    private DaoRecord daoRecord = null;
    private DaoRecordCourse daoRecordCourse = null;
    private DaoRecordHole daoRecordHole = null;
    private DaoRecordShotHistory daoRecordShotHistory = null;
    private DaoRecordPhoto daoRecordPhoto = null;
    private DaoRecordNasmo daoRecordNasmo = null;

    /**
     * Holds the application context, so the shared instance keeps no reference to the caller's own
     * context.
     */
    Context context ;

    private RecordOrmHelper(Context context) {
        // The file name is fixed when the instance is built. A later change of logged-in user
        // keeps using this file until forceClose lets getHelper build a new instance.
        super(context, getUserDbFileName(context), null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
        usageCounter = new AtomicInteger(0);
    }

    /**
     * Static synchronized, so it holds the RecordOrmHelper.class lock that close and forceClose
     * also take. Example: two getHelper calls give count 2; the first close leaves 1 with the
     * database open, and the second reaches 0 and calls forceClose.
     */
    public static synchronized RecordOrmHelper getHelper(Context context) {
        if (helper == null) {
            helper = new RecordOrmHelper(context);
        }
        usageCounter.incrementAndGet();
        Logger.d(TAG, "incrementAndGet : " + usageCounter.get());
        return helper;
    }

    /**
     * Example: user id "abc" gives "normevel_record_" + Utils.md5("abc") + ".db". If anything
     * fails, such as missing login info, the shared name "normevel_record.db" is used instead.
     */
    public static String getUserDbFileName(Context context) {
        String dbFileName = RecordOrmHelper.DATABASE_NAME;

        try {
            LogInUserInfo userInfo = AuthManager.getLoginUserInfo(context);
            String usersNameEncript = Utils.md5(userInfo.getUsrId());
            // String.replace swaps every ".db", but the constant holds only the trailing one, so
            // only the extension gains the suffix.
            dbFileName = RecordOrmHelper.DATABASE_NAME.replace(".db", "_" + usersNameEncript + ".db");
        } catch (Exception e) {
        }

        return dbFileName;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Each table is created in its own try, so a failure is printed and the remaining tables
        // are still attempted.
        try {
            TableUtils.createTableIfNotExists(connectionSource, MapInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Unlike the call above, createTable fails on an existing table. The error is printed and
        // creation moves on to the next table.
        try {
            TableUtils.createTable(connectionSource, Record.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.createTable(connectionSource, RecordCourse.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.createTable(connectionSource, RecordHole.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.createTable(connectionSource, RecordShotHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.createTable(connectionSource, RecordPhoto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.createTable(connectionSource, RecordNasmo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            // Runs after all table attempts, even failed ones. The three statements share one try,
            // so if one fails the later ones are skipped.
            db.execSQL(context.getString(R.string.trigger_delete_record));
            db.execSQL(context.getString(R.string.trigger_delete_recordcourse));
            db.execSQL(context.getString(R.string.trigger_delete_recordhole));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards all record data on any version change. It first stores 0 as the current user's
     * last-modify timestamp, then drops each of the seven tables and rebuilds them. A failure in
     * setLastModifyDate is not caught here, so it leaves before any table is dropped.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // reset last modify date
        setLastModifyDate(0);

        try {
            // ignoreErrors set to true keeps a missing table from throwing. Any other SQLException
            // is printed and the next drop still runs.
            TableUtils.dropTable(connectionSource, MapInfo.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.dropTable(connectionSource, Record.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.dropTable(connectionSource, RecordCourse.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.dropTable(connectionSource, RecordHole.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.dropTable(connectionSource, RecordShotHistory.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.dropTable(connectionSource, RecordPhoto.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            TableUtils.dropTable(connectionSource, RecordNasmo.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The base class's one-argument onCreate supplies a connection source and ends in the
        // two-argument onCreate above, which recreates the tables and triggers.
        onCreate(db);
    }

    private void setLastModifyDate(long lLastModifyDate) {
        if (context == null) return;

        // The map read from preferences is keyed by user id, so only this user's entry is
        // overwritten before the whole map is written back. No exception from these calls is
        // caught in this method.
        LogInUserInfo logInUserInfo = AuthManager.getLoginUserInfo(context);

        HashMap<String, Long> hashMap = (HashMap<String, Long>) PrefConfigurationStore.LastModifyTimestempForRecord.getObjectValue(context, new TypeToken<HashMap<String, Long>>() {
        }.getType());

        hashMap.put(logInUserInfo.getUsrId(), lLastModifyDate);
        PrefConfigurationStore.LastModifyTimestempForRecord.set(context, hashMap);
    }

    /**
     * Adds the user-edited column to the record table.
     */
    public void updateRecordHoleUserEdited(SQLiteDatabase db, ConnectionSource connectionSource) {
        // The statement comes from a string resource and runs through the Record DAO, which
        // getDaoRecord may create here. On SQLException the stack trace is printed and the log
        // line is skipped.
        try {
            // add_record_user_edited_column
            getDaoRecord().executeRaw(context.getString(R.string.add_record_user_edited_column));
            Logger.e(TAG, "updateRecordHoleUserEdited");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the serviceNo, externalLogSeq, isPreview, logFileUrl and resultFileUrl columns.
     */
    public void updateRecordServiceNo(SQLiteDatabase db, ConnectionSource connectionSource) {
        // The five statements run in order inside one try. If one fails, the rest are skipped and
        // the caller gets no signal beyond the printed trace.
        try {
            DaoRecord daoRecord = getDaoRecord();
            daoRecord.executeRaw(context.getString(R.string.add_record_serviceNo_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_externalLogSeq_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_isPreview_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_logFileUrl_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_resultFileUrl_column));
            Logger.e(TAG, "updateRecordServiceNo");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the photoScore, recordSeq, status and isCustom columns.
     */
    public void updateRecordlPhotoScore(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Same pattern as updateRecordServiceNo: four statements in order, stopping at the first
        // failure.
        try {
            DaoRecord daoRecord = getDaoRecord();
            daoRecord.executeRaw(context.getString(R.string.add_record_photoScore_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_recordSeq_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_status_column));
            daoRecord.executeRaw(context.getString(R.string.add_record_isCustom_column));
            Logger.e(TAG, "updateRecordlPhotoScore");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each DAO getter creates its DAO on first call and reuses it until forceClose clears the
     * field. The getters are not synchronized.
     */
    public DaoMapInfo getDaoMapInfo() throws SQLException {
        if (daoMapInfo == null) {
            daoMapInfo = getDao(MapInfo.class);
        }
        return daoMapInfo;
    }

    public DaoRecord getDaoRecord() throws SQLException {
        if (daoRecord == null) {
            daoRecord = getDao(Record.class);
        }
        return daoRecord;
    }

    public DaoRecordCourse getDaoRecordCourse() throws SQLException {
        if (daoRecordCourse == null) {
            daoRecordCourse = getDao(RecordCourse.class);
        }
        return daoRecordCourse;
    }

    public DaoRecordHole getDaoRecordHole() throws SQLException {
        if (daoRecordHole == null) {
            daoRecordHole = getDao(RecordHole.class);
        }
        return daoRecordHole;
    }

    public DaoRecordShotHistory getDaoRecordShotHistory() throws SQLException {
        if (daoRecordShotHistory == null) {
            daoRecordShotHistory = getDao(RecordShotHistory.class);
        }
        return daoRecordShotHistory;
    }

    public DaoRecordPhoto getDaoRecordPhoto() throws SQLException {
        if (daoRecordPhoto == null) {
            daoRecordPhoto = getDao(RecordPhoto.class);
        }
        return daoRecordPhoto;
    }

    public DaoRecordNasmo getDaoRecordNasmo() throws SQLException {
        if (daoRecordNasmo == null) {
            daoRecordNasmo = getDao(RecordNasmo.class);
        }
        return daoRecordNasmo;
    }

    public List<RecordListData> getRecords() {
        List<RecordListData> records = new ArrayList<>();

        // A null context or any failure in the query yields an empty list rather than null,
        // because records is only replaced on success. Unlike getRecordBySeq, this method releases
        // no usage count.
        if (context == null) return records;

        try {
            // The DataType array must match the query's columns in count and order, with 26
            // entries. Each row's names, types and values go straight into the RecordListData
            // constructor.
            GenericRawResults<RecordListData> rawResults =
                    getDaoRecord().queryRaw(context.getString(R.string.query_main_record_list),
                            new DataType[]{DataType.LONG, DataType.INTEGER, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.LONG, DataType.LONG, DataType.LONG,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.LONG, DataType.BOOLEAN, DataType.STRING, DataType.STRING, DataType.BOOLEAN, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER},
                            new RawRowObjectMapper<RecordListData>() {
                                public RecordListData mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns)
                                        throws SQLException {
                                    return new RecordListData(columnNames, dataTypes, resultColumns);
                                }
                            });

            records = rawResults.getResults();
            Logger.i(TAG, "getRecords list: " + records.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    public RecordListData getRecordBySeq(long recordSeq) {
        RecordListData record = null;

        // Returns null for a null context, for no matching row or on failure, and keeps only the
        // first row when there are several. This early return happens before the try, so the
        // finally close is skipped and no usage count is released.
        if (context == null) return record;

        try {
            // recordSeq is passed as a format argument to getString, so its value is inserted into
            // the SQL text taken from the resource.
            GenericRawResults<RecordListData> rawResults =
                    getDaoRecord().queryRaw(context.getString(R.string.query_record_by_localseq, recordSeq),
                            new DataType[]{DataType.LONG, DataType.INTEGER, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.LONG, DataType.LONG, DataType.LONG,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.LONG, DataType.BOOLEAN, DataType.STRING, DataType.STRING, DataType.BOOLEAN, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER},
                            new RawRowObjectMapper<RecordListData>() {
                                public RecordListData mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns)
                                        throws SQLException {
                                    return new RecordListData(columnNames, dataTypes, resultColumns);
                                }
                            });

            List<RecordListData> records = new ArrayList<>();
            records = rawResults.getResults();
            Logger.i(TAG, "getRecordBySeq list: " + records.size());

            if (records != null && records.size() > 0) {
                record = records.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even on failure. It releases one usage count, so further use must go through
            // getHelper again.
            close();
        }

        return record;
    }

    /**
     * Returns the first row or null. It queries through this helper and, unlike
     * getRecordBySeq, releases no usage count.
     */
    public RecordListData getRecordByRoundMemberSeq(long roundSeq) {
        RecordListData record = null;

        if (context == null) return record;

        try {
            // roundSeq is formatted into the query resource the same way, and the same 26-entry
            // type array and row mapper are used.
            GenericRawResults<RecordListData> rawResults =
                    getDaoRecord().queryRaw(context.getString(R.string.query_record_by_roundmemberseq, roundSeq),
                            new DataType[]{DataType.LONG, DataType.INTEGER, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.LONG, DataType.LONG, DataType.LONG,
                            DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER,
                            DataType.LONG, DataType.BOOLEAN, DataType.STRING, DataType.STRING, DataType.BOOLEAN, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER, DataType.INTEGER},
                            new RawRowObjectMapper<RecordListData>() {
                                public RecordListData mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns)
                                        throws SQLException {
                                    return new RecordListData(columnNames, dataTypes, resultColumns);
                                }
                            });

            List<RecordListData> records = new ArrayList<>();
            records = rawResults.getResults();
            Logger.i(TAG, "getRecordByRoundMemberSeq list: " + records.size());

            if (records != null && records.size() > 0) {
                record = records.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return record;
    }

    @Override
    public void close() {
        // Shares the class lock with getHelper, so a decrement cannot interleave with a new
        // getHelper. Exceptions are swallowed, including the one a null counter raises after
        // forceClose.
        synchronized (RecordOrmHelper.class) {
            try {
                usageCounter.decrementAndGet();
                Logger.d("GcInfoOrmHelper", "decrementAndGet : " + usageCounter.get());
                if (usageCounter.get() == 0) {
                    Logger.d("GcInfoOrmHelper", getClass().getName() + " close !!!!!!!!!!!!!");
                    // forceClose re-enters the same lock, which Java allows for the thread already
                    // holding it.
                    forceClose();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Closes the database whatever the count. The finally block then clears the static instance,
     * the counter and the DAO cache, even if the close threw. Example: with a count of 3,
     * forceClose leaves all three holders with a closed helper, and each of their later close
     * calls ends in a swallowed exception. The next getHelper builds a fresh instance and
     * recomputes the user file name.
     */
    public void forceClose() {
        synchronized (RecordOrmHelper.class) {
            try {
                super.close();
            } catch (Exception e) {
            } finally {
                helper = null;
                usageCounter = null;
                daoMapInfo = null;
                daoRecord = null;
                daoRecordCourse = null;
                daoRecordHole = null;
                daoRecordShotHistory = null;
                daoRecordPhoto = null;
                daoRecordNasmo = null;
            }
        }
    }
}
