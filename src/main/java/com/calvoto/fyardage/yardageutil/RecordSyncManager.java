/*
 * Uploads a single record to the server and writes the server's round ids and modify date back to
 * the local row, either on the calling thread or on a new thread for each call. The enum has one
 * constant, which gives a single shared instance. Preview records are skipped before any request
 * is made.
 */
package com.calvoto.fyardage.yardageutil;

import android.content.Context;

import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.RecordSave;
import com.calvoto.fyardage.ormlite.tables.Record;
import com.calvoto.fyardage.util.Logger;

import java.io.IOException;
import java.sql.SQLException;

import retrofit2.Response;

public enum RecordSyncManager {
    instance;
    public static final String TAG = "RecordSyncManager";

    public void asynchronizeSaveToServer(Context context, Record record) {
        new RecordSaveToServerThread(context, record).start();
    }

    /**
     * Runs on the caller's thread and lets IO and SQL errors reach the caller, unlike the threaded
     * variant.
     */
    public void synchronizeSaveToServer(Context context, Record record) throws Exception {
        recordSaveToServer(context, record);
    }

    private void recordSaveToServer(Context context, Record record) throws IOException, SQLException {
        if(record.isPreview()) {
            Logger.d(TAG, "미리보기 맵은 서버에 저장하지 않는다 LocalRecordSeq : " + record.getLocalRecordSeq());
            return;
        }
        Response<RecordSave> result = RequestClient.getClient(context).saveRecord(record).execute();
        // roundSeq and roundMemberSeq are copied from any successful reply that has a body, but
        // the record is only marked synced when the server returns a nonzero modifyDate; otherwise
        // isSynced is left as it was.
        if (result.isSuccessful() && result.body() != null) {
            record.setRoundSeq(result.body().roundSeq);
            record.setRoundMemberSeq(result.body().roundMemberSeq);
            if (result.body().modifyDate != 0) {
                record.setIsSynced(true);
                //서버에 저장된 수정일시로 업데이트
                record.setModifyDate(result.body().modifyDate);
            }
            // Writes the changed fields back to the record's local row.
            record.update();
        }
    }

    private class RecordSaveToServerThread extends Thread {

        Context context;
        Record record;

        public RecordSaveToServerThread(Context context, Record record) {
            this.context = context;
            this.record = record;
        }

        @Override
        public void run() {
            try {
                recordSaveToServer(context, record);
            } catch (Exception e) {
                // Errors are only printed, so callers of the asynchronous variant get neither a
                // result nor a failure.
                e.printStackTrace();
            }
            super.run();
        }
    }
}
