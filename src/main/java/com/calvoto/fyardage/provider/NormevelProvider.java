/*
 * Loads the info of one club's course map and answers course and hole lookups on it. init() must
 * run first to fix the root folder. The constructor then looks up the club's MapInfo row on a new
 * thread, reads the info file in that map folder, and posts onPrepared or onFail to the main
 * thread. The lookup methods all read rawInfo, which only that background load sets.
 */
package com.calvoto.fyardage.provider;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.yardageutil.NormevelInfoDecryptFileReader;

import java.io.File;
import java.util.List;

/**
 * The downloaded course map of one club (telradexSeq): reads the map folder's info file on a
 * background thread and tells the listener on the main thread when it is ready or failed.
 * The map folders stand under the files folder given to init().
 */
public class NormevelProvider {
    public enum LangType { ENG, LOCAL }

    public interface OnPrepareListener {
        void onPrepared();

        void onFail();
    }

    private static final String RAW_INFO_FILE_NAME = "normevel.info";
    /**
     * This field is static and shared by every provider. Until init() runs it is null, and new
     * File(null, name) then gives a path relative to the working directory.
     */
    private static File mapRootPath = null;

    private NormevelInfo rawInfo = null;

    public static void init(Context context) {
        mapRootPath = new File(context.getFilesDir(), "normevel");
    }

    /** The map folder of this version of a club's map. */
    public static String getRawNormevelInfoPath(NormevelInfo normevelInfo) {
        // With telradexSeq 1234 and modify date 5678 this gives <files>/normevel/1234_5678, so
        // each new modify date points to a separate folder.
        return new File(mapRootPath, normevelInfo.getTelradexSeq() + "_" + normevelInfo.getNormevelModifyDate()).getAbsolutePath();
    }

    /** The info file in a map folder. */
    public static File getRawNormevelInfoFile(String localMapPath) {
        return new File(localMapPath, RAW_INFO_FILE_NAME);
    }

    /**
     * The confirm button has no click listener, so it only closes the dialog. The dismiss listener
     * then runs, as it does for any other way the dialog is closed.
     */
    public static void showNormevelInfoExceptionDialog(Context context, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.normevel_info_exception)
                .setPositiveButton(R.string.popup_confirm, null)
                .setOnDismissListener(listener)
                .show();
    }

    public NormevelProvider(final Context context, final int telradexSeq, final OnPrepareListener listener) {
        // Only the application context reaches the background thread, so the thread holds no
        // reference to the context passed in.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecordOrmHelper helper = RecordOrmHelper.getHelper(appContext);
                try {
                    // If no MapInfo row exists for telradexSeq, queryForId returns null and the
                    // next call throws. The catch turns that into onFail, like any read error.
                    MapInfo mapInfo = helper.getDaoMapInfo().queryForId(telradexSeq);
                    rawInfo = NormevelInfoDecryptFileReader.readDecryptFile(getRawNormevelInfoFile(mapInfo.getLocalMapPath()), NormevelInfo.class);
                } catch (Exception e) {
                    rawInfo = null;
                } finally {
                    // Each getHelper call here is paired with this close, even when the read
                    // throws.
                    helper.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener the load still runs and rawInfo is still set; only the
                        // callback is skipped.
                        if (listener == null) {
                            return;
                        }
                        if (rawInfo != null) {
                            listener.onPrepared();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    public NormevelInfo getRawInfo() {
        return rawInfo;
    }

    public NormevelInfo getMapInfo() {
        return rawInfo;
    }

    /**
     * These lookups read rawInfo without a null check, so they throw NullPointerException before
     * onPrepared and after onFail.
     */
    public List<NormevelInfo.CourseInfo> getCourseInfoList() {
        return rawInfo.courseList;
    }

    public String getTelradexName(LangType langType) {
        // Any langType other than LOCAL, including null, returns the English name.
        return langType == LangType.LOCAL ? rawInfo.getTelradexNameLocal() : rawInfo.getTelradexNameEng();
    }

    public NormevelInfo.CourseInfo getCourseInfo(int golfCourseSeq) {
        // A linear scan returns the first course with a matching seq, or null if none match.
        for (NormevelInfo.CourseInfo courseInfo : rawInfo.courseList) {
            if (courseInfo.golfcourseSeq == golfCourseSeq) {
                return courseInfo;
            }
        }
        return null;
    }

    /** The hole of a course by its hole number; null when the map has no such hole. */
    public NormevelInfo.HoleInfo getHoleInfo(int golfCourseSeq, int holeNo) {
        NormevelInfo.CourseInfo courseInfo = getCourseInfo(golfCourseSeq);
        // A missing course also gives null, so callers cannot tell a missing course from a missing
        // hole.
        if (courseInfo == null) {
            return null;
        }
        for (NormevelInfo.HoleInfo holeInfo : courseInfo.holeList) {
            if (holeInfo.holeNumber == holeNo) {
                return holeInfo;
            }
        }
        return null;
    }
}
