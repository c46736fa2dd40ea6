package com.calvoto.fyardage.view.record.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.record.fragment.RecordFragment;
import com.calvoto.fyardage.view.request.RequestFragmentActivity;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.GcInfoSyncService;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.sql.SQLException;

/**
 * Refreshes a golf club's normevel modify date in the local database. Then, on the UI thread, it
 * shows the request dialog, opens the normevel screen directly, or downloads the map first.
 */
public class MoveNormevelTask extends AsyncTask<Void, Void, TelraDex> {
    /**
     * The weak reference lets the fragment be collected while the task runs, so getFragment can
     * return null.
     */
    private WeakReference<RecordFragment> mainFragmentWeakReference;
    private int telraDexSeq;
    private long localRecordSeq;

    /**
     * 데이터베이스에서 야디지 북 데이터를 읽어오는 Task.
     * @param mainFragment
     * @param telraDexSeq
     */
    public MoveNormevelTask(RecordFragment mainFragment, int telraDexSeq, long localRecordSeq) {
        mainFragmentWeakReference = new WeakReference<>(mainFragment);
        this.telraDexSeq = telraDexSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public RecordFragment getFragment() {
        if (mainFragmentWeakReference != null && mainFragmentWeakReference.get() != null)
            return mainFragmentWeakReference.get();
        else
            return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (getFragment() != null)
            getFragment().showProgressDialog();
    }

    @Override
    protected TelraDex doInBackground(Void... params) {
        RecordFragment fragment = getFragment();
        Context context = fragment != null ? fragment.getContext() : null;
        // With no context the task returns null, and onPostExecute falls back to the fragment's
        // own club lookup.
        if (null == context)
            return null;
        TelraDex ret = Utils.getTelraDexInfo(context, telraDexSeq);

        GcInfoOrmHelper gcInfoOrmHelper = GcInfoOrmHelper.getHelper(context);
        if (ret != null) {
            try {

                GcInfoSyncService.NormevelModifyDateUpdateTransactionRunnable updateTransaction = new GcInfoSyncService.NormevelModifyDateUpdateTransactionRunnable(gcInfoOrmHelper, ret);

                // The update runs in one ORMLite transaction. A SQLException is only logged, and
                // the club is still returned.
                TransactionManager.callInTransaction(gcInfoOrmHelper.getConnectionSource(), updateTransaction);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(TelraDex gc) {
        super.onPostExecute(gc);
        RecordFragment fragment = getFragment();
        if (fragment == null)
            return;
        fragment.dismissProgressDialog();
        // Falls back to the fragment's club data when the background lookup produced nothing.
        if (gc == null)
            gc = fragment.getTelraDex(telraDexSeq);

        // 야디지 정보를 불러와 다운로드 받을 지 결정한다.
        MapDownloadManager downloadManager = FieldNormevel.getNormevelDownloadSerive(fragment.getContext());
        MapInfo mapInfo = gc != null ? downloadManager.getMapInfo(gc) : null;

        // 폰에 저장된 버전이 서버의 버전과 다르면 다운로드 해서 야디지를 열고 그렇지 않으면
        // 그냥 야디지를 연다.
        if (gc == null || gc.getStatus() == 0 || gc.getNormevelStatus() == 0) {
            // 없는 clubValue 일 경우.
            // 오디지 사용 신청해주세요.
            new AlertDialog.Builder(new ContextThemeWrapper(fragment.getContext(), R.style.AlertDialogCustom))
                    .setMessage(fragment.getString(R.string.main_request_course))
                    .setPositiveButton(fragment.getContext().getString(R.string.popup_confirm), (dialog, which) -> {
                        Intent i = new Intent(fragment.getActivity(), RequestFragmentActivity.class);
                        // Opens the request screen in add-request mode.
                        i.putExtra("type", RequestFragmentActivity.TYPE.ADD_REQUEST);
                        fragment.startActivity(i);
                    })
                    .setNegativeButton(fragment.getContext().getString(R.string.popup_cancel), (dialog, which) -> {
                    })
                    .show();

        } else if (mapInfo != null && mapInfo.getNormevelModifyDate() >= gc.getNormevelModifyDate()) {
            // Opens the normevel screen directly when the stored map is at least as new as the
            // club's modify date. For example, stored 5 against club 5 opens; stored 4 against
            // club 5 downloads first.
            Intent intent = new Intent(fragment.getContext(), NormevelActivity.class);
            // The record id goes along so the normevel screen works on this record.
            intent.putExtra("localRecordSeq", localRecordSeq);
            fragment.startActivity(intent);
        } else {
            // 야디지를 다운로드 받은 뒤 연다.
            fragment.downloadMap(downloadManager, gc.getTelradexSeq(), localRecordSeq);
        }
	}
}
