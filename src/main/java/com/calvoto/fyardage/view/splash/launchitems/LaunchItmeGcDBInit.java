/*
 * Makes sure the bundled info database exists in the app's database directory. If there is no
 * file, or its stored version is not 6, the file is deleted and copied again from an asset, in the
 * background. Low storage or a failed copy sends an error code through publishProgress. The UI
 * thread then shows a dialog that cannot be cancelled, and its only button ends the process.
 * Meanwhile the worker thread is parked on WAIT_OBJECT.
 */
package com.calvoto.fyardage.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.util.StorageSizeUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LaunchItmeGcDBInit extends ILaunchRunnable {


    /**
     * Error codes sent as progress values; getInitFailMessage gives any code other than
     * INIT_FAIL_STOORAGE_LACK the generic message.
     */
    private static final int INIT_FAIL = 0;

    private static final int INIT_FAIL_STOORAGE_LACK = 1;
    /**
     * A string literal is an interned instance, so this monitor is shared by any code that
     * synchronizes on the same text.
     */
    private static final String WAIT_OBJECT = "LaunchItmeGcDBInit";
    public LaunchItmeGcDBInit(Context context, ArrayList<PendingIntent> pendingIntents) {
        super(context, pendingIntents);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File gcInfoDbFile = context.getDatabasePath("normevel_gcinfo.db");

        // Only an existing file at version 6 is kept; any other version is deleted so the copy
        // below replaces it.
        if (gcInfoDbFile.exists()) {
            int currentVersion = GcInfoOrmHelper.getDatabaseLastVersion(context);

            if (currentVersion == 6) { // 최신 버전이면 그대로 사용
                return null;
            } else {
                gcInfoDbFile.delete();
            }
        }

        // If the wait in showErrorPopup ever returns, execution falls through and the copy is
        // still attempted.
        if (StorageSizeUtil.GetAvailableInternalMemorySize() < 10 * 1000 * 1000) { // 여유 공간이 10MB 미만인 경우
            showErrorPopup(INIT_FAIL_STOORAGE_LACK);
        }

        try {
            // If the asset cannot be opened, no file is written, and the exists() check below
            // reports the failure.
            copyFromAssets(context.getAssets().open("gcinfos/normevel_gcinfo.raw"), gcInfoDbFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // copyFromAssets deletes a partly written target on error, so a missing file here means
        // either the open or the copy failed.
        if (!gcInfoDbFile.exists()) {
            showErrorPopup(INIT_FAIL);
        }
        return null;
    }


    /**
     * publishProgress queues onProgressUpdate on the UI thread, then this worker blocks on the
     * shared monitor so that no further steps run while the dialog is up.
     */
    private void showErrorPopup(int errorCode) {
        publishProgress(errorCode);
        try {
            synchronized (WAIT_OBJECT) {
                WAIT_OBJECT.wait();
            }
        } catch (InterruptedException e) {
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the single error code passed by showErrorPopup.
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setMessage(getInitFailMessage(values[0]))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } catch (Exception e) {

                        }
                    }
                }).show();

    }


    private String getInitFailMessage(int errorCode) {
        switch (errorCode) {
            case INIT_FAIL_STOORAGE_LACK:
                return context.getString(R.string.db_init_fail_storage_lack);
            default:
                return context.getString(R.string.db_init_fail_message);
        }
    }

    /**
     * Creates missing parent directories, then streams the asset in 1024-byte chunks. Any
     * exception removes the target so that a truncated database is never left behind. Both streams
     * are closed in finally, and close errors are ignored.
     */
    private void copyFromAssets(InputStream is, File targetFile) {
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(is);
            bos = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte data[] = new byte[1024];
            int nSize = 0;
            while ((nSize = bis.read(data, 0, data.length)) != -1) {
                bos.write(data, 0, nSize);
            }
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();

            // 실패시 타켓파일 삭제.
            targetFile.delete();
        } finally {
            try {
                if (bos != null) bos.close();
            } catch (Exception ignore) {
            }
            try {
                bis.close();
            } catch (Exception ignore) {
            }
        }
    }
}
