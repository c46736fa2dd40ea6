/*
 * Deletes one stored round record, first on the server and then from the local database, off the
 * UI thread. doInBackground looks the record up by its local id and sends the matching server
 * delete. It removes the local row only after the server reports success, and sets the deleted
 * flag that onPostExecute reads. The constructor used decides the UI side. With a RecordFragment,
 * the task shows and hides its progress dialog and reloads the list. With a listener, it reports
 * success or failure to that listener.
 */
package com.calvoto.fyardage.view.record.task;

import android.content.Context;
import android.os.AsyncTask;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.DeleteScoreCard;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.record.fragment.RecordFragment;

import retrofit2.Response;

public class DeleteRecordTask extends AsyncTask<Long, Void, Void> {

    public static final String TAG = "DeleteRecordTask";

    private Context context = null;
    /**
     * Set from the first execute argument in doInBackground, then read again in onPostExecute to
     * match the ongoing round and to report to the listener.
     */
    private long localRecordSeq;
    /**
     * Written on the worker thread and read in onPostExecute; stays false when the record is
     * missing, the server refuses, or any step throws.
     */
    private boolean deleted = false;
    /**
     * Each constructor sets only one of listener and fragment and leaves the other null;
     * onPostExecute checks the fragment first.
     */
    private OnDeleteRecordListener listener;

    private RecordFragment fragment;

    public DeleteRecordTask(Context context, OnDeleteRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DeleteRecordTask(Context context, RecordFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (fragment != null)
            fragment.showProgressDialog();
    }

    @Override
    protected Void doInBackground(Long... params) {
        // Only the first argument is used, so execute must be given at least one id.
        this.localRecordSeq = params[0];

        boolean result = false;
        RecordOrmHelper helper = RecordOrmHelper.getHelper(context);

        try {
            Record record = helper.getDaoRecord().queryForId(localRecordSeq);
            // A missing record skips both deletes and leaves deleted false.
            if (record != null) {

                try {
                    // Photo-score records with no round member are deleted by their request id;
                    // every other record is deleted by its round and round-member pair.
                    if(record.isPhotoScore() && record.getRoundMemberSeq() == 0){
                        Response<DeleteScoreCard> response = RequestClient.getClient(context)
                                .deleteMibeTo(record.getRequestSeq()).execute();
                        result = response.isSuccessful();
                        DeleteScoreCard body = response.body();
                        // Success needs both an HTTP success code and a true result flag in the
                        // body.
                        if(result && body.result){
                            result = true;
                        }else{
                            result = false;
                        }
                    }else{
                        Response<ResponseObject> response = RequestClient.getClient(context)
                                .deleteRecord(record.getRoundSeq(), record.getRoundMemberSeq()).execute();
                        result = response.isSuccessful();
                        ResponseObject body = response.body();
                        if(result && body.result){
                            result = true;
                        }else{
                            result = false;
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Any exception from the server call, such as no connection, triggers
                    // onProgressUpdate, which shows a no-internet toast in the fragment case only;
                    // result stays false.
                    publishProgress();
                }

                // The local row is deleted only after the server confirms, so a failed server
                // delete keeps the record on the phone.
                if (result) {
                    helper.getDaoRecord().delete(record);
                    deleted = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The helper is closed on every path, including a failed lookup or local delete.
            helper.close();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if (fragment != null) {
            com.calvoto.fyardage.util.Utils.showShortToast(fragment.getContext(),
                    fragment.getString(R.string.not_available_internet));
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (fragment != null) {
            // The stored ongoing round is cleared only when the deleted record is that round,
            // matched by local id.
            if (deleted && fragment.onGoingRound != null &&
                    localRecordSeq == fragment.onGoingRound.localRecordSeq) {
                // 진행 중이던 경기를 삭제하였다.
                PrefConfigurationStore.OnGoingRound.set(context, null);
                fragment.onGoingRound = null;
            }
            fragment.dismissProgressDialog();
            // The list is reloaded whether or not the delete worked.
            fragment.loadRecords();
            fragment.setButtonStatusView();
        } else if (deleted) {
            // The listener gets the id only when the delete succeeded.
            listener.onDeleteRecord(localRecordSeq);
        } else {
            // Reached when nothing was deleted and no fragment is set; the listener hears of the
            // failure after the toast.
            Utils.showShortToast(context, context.getString(R.string.delete_record_failed));
            listener.onDeleteRecordFailed(localRecordSeq);
        }
    }

    /**
     * 스코어 카드가 삭제되었음을 호출자에게 알려줄 때 쓰이는 콜백
     */
    public interface OnDeleteRecordListener {
        void onDeleteRecord(long localRecordSeq);

        /** The server or the local delete failed; the record is kept. */
        default void onDeleteRecordFailed(long localRecordSeq) {
        }
    }

}
