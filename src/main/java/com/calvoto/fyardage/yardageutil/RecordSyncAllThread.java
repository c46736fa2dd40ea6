/*
 * Synchronizes round records between the server and a local ORMLite database in the background
 * while a loading dialog is shown. The task downloads records changed since the stored per-user
 * timestamp, merges each into the local table inside one transaction, and advances the timestamp
 * only when every record merged. It then deletes local preview records that were never synced and
 * hands each other unsynced record to RecordSyncManager for upload. The ongoing-round preference
 * is read in the constructor and rewritten whenever a merged record replaces the row it points to.
 */
package com.calvoto.fyardage.yardageutil;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.auth.LogInUserInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.calvoto.fyardage.model.OnGoingRound;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.socialauth.dialog.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class RecordSyncAllThread extends AsyncTask<Void, Integer, Void> {

    private static final String TAG = "RecordSyncAllThread";
    private static final int UI_ID_SHOW_PROGRESS = 0;
    private static final int UI_ID_HIDE_PROGRESS = 1;
    /**
     * Maximum number of records requested from getRoundList in one call.
     */
    private static final int DOWNLOAD_SIZE_MAX = 10000;
    /**
     * A weak reference, so the task does not keep the context alive; each step reads it again and
     * stops or skips its work when the context is gone.
     */
    WeakReference<Context> mWeakReference;
    private Dialog progressDialog = null;
    private LogInUserInfo logInUserInfo = null;
    /**
     * Maps a user id to the newest modifyDate already merged; it is loaded in doInBackground, so
     * getLastModifyDate and setLastModifyDate only work after that point.
     */
    private HashMap<String, Long> suncTimestempMap = null;
    /**
     * Read once at construction; compareSyncRecord may clear it or change its localRecordSeq, and
     * then persists it.
     */
    OnGoingRound onGoingRound = null;

    public Context getContext() {
        Context osContext = null;
        if (mWeakReference != null) {
            osContext = mWeakReference.get();
        }
        return osContext;
    }

    public RecordSyncAllThread(Context context) {
        mWeakReference = new WeakReference<Context>(context);
        try {
            // A failed read is only logged and leaves onGoingRound null, which turns off the
            // ongoing-round adjustment in compareSyncRecord.
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(
                    context, OnGoingRound.class);
        } catch (Exception e) {
            Logger.e("Exception", e);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        final Context context = getContext();
        if (context == null) {
            return null;
        }

        // Sync needs a logged-in user, because the timestamps are keyed by that user's id.
        if (!AuthManager.isLogin(context)) {
            return null;
        }

        logInUserInfo = AuthManager.getLoginUserInfo(context);
        //동기화할 유저별 타임스템프 정보
        suncTimestempMap = PrefConfigurationStore.LastModifyTimestempForRecord.getObjectValue(
                context, new TypeToken<HashMap<String, Long>>() {}.getType());
        // publishProgress runs onProgressUpdate on the UI thread to show the dialog; the matching
        // hide call at the end is reached because each later step catches its own exceptions.
        publishProgress(UI_ID_SHOW_PROGRESS);

        final RecordOrmHelper helper = RecordOrmHelper.getHelper(context);
        try {
            //수정일시이후 데이터가 있는지 로드한다.
            Response<List<Record>> result = RequestClient.getClient(context, "-1").getRoundList(
                    getLastModifyDate(), DOWNLOAD_SIZE_MAX).execute();
            if (result.isSuccessful()) {
                final List<Record> list = result.body();
                if (list == null || list.isEmpty()) {
                    Logger.e(TAG, "getRoundList list null");
                } else {
                    Logger.i(TAG, "getRoundList list " + list.size());
                    //한번에 처리되야할 작업 트렌젝션 처리해보자.
                    TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                        public Void call() throws Exception {
                            Logger.i(TAG, "TransactionManager list " + list.size());
                            long closeModifyDatetime = 0;
                            boolean hasFailedRecord = false;
                            for (Record record : list) {
                                try {
                                    compareSyncRecord(helper, record);
                                    // Keeps the largest modifyDate seen, so records dated 100, 300
                                    // and 200 leave 300 as the new timestamp.
                                    if (record.getModifyDate() > closeModifyDatetime) {
                                        closeModifyDatetime = record.getModifyDate();
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, "TransactionManager exception", e);
                                    hasFailedRecord = true;
                                }
                            }
                            // Skipped when any record failed, so a later run fetches again from
                            // the old timestamp instead of jumping past the failed record.
                            if (closeModifyDatetime != 0 && !hasFailedRecord) {
                                setLastModifyDate(closeModifyDatetime);
                            }
                            Logger.i(TAG, "TransactionManager closeModifyDatetime "
                                    + closeModifyDatetime);
                            return null;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //서버로 적재 못한 기록들을 로컬DB에서 적재시도.
        try {
            // Selects rows that have not reached the server; compareSyncRecord and
            // RecordSyncManager set isSynced to true after a server round-trip.
            List<Record> records = helper.getDaoRecord().queryBuilder()
                    .where().eq("isSynced", false)
                    .query();
            for (Record record : records) {
                // Preview records are deleted locally instead of being uploaded; if the delete
                // fails, the loop just moves on to the next record.
                if (record.isPreview()) {
                    try {
                        helper.getDaoRecord().delete(record);
                        Logger.d(TAG, "미리보기 맵은 서버에 저장하지 않고 바로 지운다 LocalRecordSeq : "
                                + record.getLocalRecordSeq());
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                // Each upload runs on its own thread, so this loop does not wait for results and
                // the dialog can close before the uploads finish.
                RecordSyncManager.instance
                        .asynchronizeSaveToServer(context, record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (helper != null) {
            try {
                helper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        publishProgress(UI_ID_HIDE_PROGRESS);
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // values[0] picks the action. Show stores the dialog returned by LoadingDialog, and hide
        // dismisses that dialog and clears it, so a second hide does nothing.
        switch (values[0]) {
            case UI_ID_SHOW_PROGRESS:
                progressDialog = LoadingDialog.getMsgLoadingProgress(context, context.getString(R.string.syncall_dialog_message));
                break;
            case UI_ID_HIDE_PROGRESS:
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    progressDialog = null;
                }
                break;
        }
        super.onProgressUpdate(values);
    }

    /**
     * Merges one server record into the local table. A local row with the same roundSeq is kept
     * when the server copy is not newer and has the same serviceNo. Otherwise the local row is
     * deleted and, unless the server marks the record deleted, the server copy is stored as
     * synced. Example: a local modifyDate of 500 and a server modifyDate of 600 replace the local
     * row.
     */
    private void compareSyncRecord(RecordOrmHelper helper, Record record) throws Exception {
        Logger.i(TAG, "compareSyncRecord " + record.toString());
        Context context = getContext();
        if (context == null) {
            Logger.e(TAG, "compareSyncRecord context null");
            return;
        }
        Record compareRecord = null;
        long roundSeq = record.getRoundSeq();
        long telradexSeq = record.getTelradexSeq();
        //같은 라운드 일련번호가 있는지 비교
        if (roundSeq > 0) {
            List<Record> existList = helper.getDaoRecord().queryForEq("roundSeq", roundSeq);
            if (existList != null && existList.size() != 0) {
                compareRecord = existList.get(0);
            }
        }
        //로컬DB에 존재하거나 서버레코드시퀀스가 동일한지 비교
        if (compareRecord != null && record.getModifyDate() <= compareRecord.getModifyDate()
                && record.getServiceNo() == compareRecord.getServiceNo()) {
            Logger.i(TAG, "compareSyncRecord exist " + roundSeq + ", " + telradexSeq);
        } else {
            //수정이기 때문에 기존 기록을 삭제한다.
            if (compareRecord != null) {
                // The old row is removed by its local key so only the server copy remains for this
                // round.
                helper.getDaoRecord().deleteById(compareRecord.getLocalRecordSeq());
            }
            //삭제 레코드인경우는 삭제만 한다.
            if (!record.isDelete()) {
                //서버에 적재된 아이디이므로 상태를 true로 변경한다.
                record.setIsSynced(true);
                helper.getDaoRecord().createOrUpdate(record);
                Logger.i(TAG, "compareSyncRecord createOrUpdate " + roundSeq);
            } else {
                Logger.i(TAG, "compareSyncRecord isDelete " + roundSeq);
            }
            //진행중인 라운드기록이 겹친경우
            if (onGoingRound != null && compareRecord != null) {
                // When the replaced row was the ongoing round, the preference is pointed at the
                // new row's localRecordSeq, or cleared when the server deleted the round.
                if (onGoingRound.localRecordSeq == compareRecord.getLocalRecordSeq()) {
                    if (record.isDelete()) {
                        onGoingRound = null;
                    } else {
                        onGoingRound.localRecordSeq = record.getLocalRecordSeq();
                    }
                    PrefConfigurationStore.OnGoingRound.set(context, onGoingRound);
                }
            }
        }
    }

    private void setLastModifyDate(long modifyDate) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Stores the newest merged modifyDate under the current user's id and persists the whole
        // map.
        suncTimestempMap.put(logInUserInfo.getUsrId(), modifyDate);
        PrefConfigurationStore.LastModifyTimestempForRecord.set(context, suncTimestempMap);
    }

    private long getLastModifyDate() {
        // A user with no stored entry gets 0.
        if (suncTimestempMap.containsKey(logInUserInfo.getUsrId())) {
            return suncTimestempMap.get(logInUserInfo.getUsrId());
        }
        return 0;
    }
}
