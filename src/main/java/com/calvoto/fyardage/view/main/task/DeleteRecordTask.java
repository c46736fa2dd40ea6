/*
 * Deletes one stored play record, given its local sequence as the first execute argument, first on
 * the server and then in the local db only if the server reports success. The fragment is held
 * weakly. onPreExecute shows its progress dialog. doInBackground does the network call and db
 * work. onPostExecute hides the dialog and reloads the record list and button states. A failed
 * network call goes through publishProgress, so the toast is shown on the UI thread. When the
 * deleted record belongs to the ongoing round, the saved ongoing round is cleared as well.
 */
package com.calvoto.fyardage.view.main.task;

import android.os.AsyncTask;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.main.fragment.MainFragment_Old;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

public class DeleteRecordTask extends AsyncTask<Long, Void, Void> {

    public static final String TAG = "DeleteRecordTask";
    /**
     * Weak so that a task outliving its screen does not keep the fragment in memory; every
     * callback rechecks it through getFragment.
     */
    private WeakReference<MainFragment_Old> MainFragmentWeakReference;

    public DeleteRecordTask(MainFragment_Old fragment) {
        MainFragmentWeakReference = new WeakReference<MainFragment_Old>(fragment);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (getFragment() != null)
            getFragment().showProgressDialog();
    }

    public MainFragment_Old getFragment() {
        // Returns null both when no reference was set and when the fragment has been collected.
        return MainFragmentWeakReference != null && MainFragmentWeakReference.get() != null ? MainFragmentWeakReference.get() : null;
    }

    @Override
    protected Void doInBackground(Long... params) {
        MainFragment_Old fragment = getFragment();
        if (fragment != null) {
            // Callers must pass at least one value, since this read sits outside the try; any
            // further values are ignored.
            long deleteLocalRecordSeq = params[0];
            RecordOrmHelper helper = RecordOrmHelper.getHelper(fragment.getContext());

            try {
                Record deleteRecord = helper.getDaoRecord().queryForId(deleteLocalRecordSeq);

                if (deleteRecord != null) {
                    AtomicBoolean success = new AtomicBoolean(false);
                    try {
                        // The server identifies the record by round seq and round member seq, not
                        // by the local seq; the blocking execute call is fine here because this
                        // runs off the UI thread.
                        Response<ResponseObject> cs = RequestClient.getClient(fragment.getContext()).deleteRecord(deleteRecord.getRoundSeq(), deleteRecord.getRoundMemberSeq()).execute();
                        // Success needs both an HTTP success and a true result flag in the body;
                        // any other outcome leaves it false, so the local row is kept.
                        success.set(cs.isSuccessful() && cs.body().result);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // publishProgress hands over to onProgressUpdate on the UI thread, where
                        // the no-internet toast can be shown.
                        publishProgress();
                    }

                    // delete record from local db
                    if (success.get()) {
                        helper.getDaoRecord().delete(deleteRecord);

                        // 진행중 라운드에서 베스트 스코어나 최근 플레이 기록을 삭제할 경우 처리
                        if (fragment.onGoingRound != null && deleteLocalRecordSeq == fragment.onGoingRound.localRecordSeq) {
                            // delete PrefConfigurationStore
                            PrefConfigurationStore.OnGoingRound.set(fragment.getContext(), null);
                            fragment.onGoingRound = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the query, the delete or the preference update threw.
                helper.close();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        MainFragment_Old fragment = getFragment();
        if (fragment != null)
            Utils.showShortToast(fragment.getContext(), fragment.getString(R.string.not_available_internet));
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        MainFragment_Old fragment = getFragment();
        if (fragment != null) {
            fragment.dismissProgressDialog();
            fragment.loadRecords();
            fragment.setButtonStatusView();
        }
    }
}
