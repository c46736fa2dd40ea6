/*
 * Looks up a TelraDex entry by sequence number in the background while a non-cancelable loading
 * dialog is shown, then runs GcInfoSyncService's modify-date update for it inside a database
 * transaction. The entry, or null when the lookup or the transaction fails, goes to the optional
 * callback on the UI thread, and then the dialog is dismissed. Callers set the callback with
 * setCallbacks and pass the sequence number as the first argument to execute.
 */
package com.calvoto.fyardage.yardageutil;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.util.Utils;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;

public class UpdateTelraDexTask extends AsyncTask<Integer, Void, TelraDex> {

    private Context mContext;
    private OnUpdateTelraDexCallback mCallbacks;
    private Dialog mProgressDialog;

    public UpdateTelraDexTask(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this, so creating the task, setting the callback and calling execute can be chained.
     */
    public UpdateTelraDexTask setCallbacks(OnUpdateTelraDexCallback callbacks) {
        this.mCallbacks = callbacks;
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    @Override
    protected TelraDex doInBackground(Integer... telradexSeq) {
        // A sequence number must be passed as the first argument; only that argument is read.
        int seq = telradexSeq[0];
        TelraDex requestTelraDex = Utils.getTelraDexInfo(mContext, seq);
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(mContext);
        if (requestTelraDex != null) {
            try {
                TransactionManager.callInTransaction(helper.getConnectionSource(), new GcInfoSyncService.NormevelModifyDateUpdateTransactionRunnable(helper, requestTelraDex));
            } catch (SQLException e) {
                e.printStackTrace();
                // A failed transaction reports null, the same as a missing entry, so the callback
                // cannot tell the two cases apart.
                requestTelraDex = null;
            } finally {
                if (helper != null)
                    helper.close();
            }
        }
        return requestTelraDex;
    }

    @Override
    protected void onPostExecute(TelraDex telraDex) {
        super.onPostExecute(telraDex);
        if (mCallbacks != null) {
            mCallbacks.responseTelraDex(telraDex);
        }
        dismissProgressDialog();
    }

    public void showProgressDialog() {
        // The dialog is created once and reused, and the isShowing check stops repeated calls from
        // showing it twice.
        if (mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(mContext);
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Receives the updated entry, or null when the lookup or the update failed.
     */
    public interface OnUpdateTelraDexCallback {
        void responseTelraDex(TelraDex telraDex);
    }
}
