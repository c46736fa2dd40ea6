/*
 * Same decision as MoveNormevelTask, for MainNewFragment. doInBackground loads the club's TelraDex
 * and refreshes its normevel modify date in a GcInfo db transaction. onPostExecute falls back to
 * the fragment's copy when that returned null. It then sends the user to the request screen
 * through a CommonDialog, opens NormevelActivity when the stored map is at least as new as the
 * club's date, or downloads the map. The direct open is logged.
 */
package com.calvoto.fyardage.view.main.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.calvoto.fyardage.FieldNormevel;
import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.fyardage.view.main.fragment.MainNewFragment;
import com.calvoto.fyardage.view.request.RequestFragmentActivity;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.GcInfoSyncService;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.sql.SQLException;

/**
 * Picks where to go for a golf club: the request screen, the normevel screen, or a map download.
 * The club's normevel modify date in the GcInfo db is refreshed in the background first.
 */
public class NewMoveNormevelTask extends AsyncTask<Void, Void, TelraDex> {
    private WeakReference<MainNewFragment> mainFragmentWeakReference;
    private int telraDexSeq;
    private long localRecordSeq;
    /**
     * Kept in a field so the click listener can dismiss the dialog it belongs to.
     */
    private CommonDialog dialog;

    public NewMoveNormevelTask(MainNewFragment fragment, int telraDexSeq, long localRecordSeq) {
        mainFragmentWeakReference = new WeakReference<>(fragment);
        this.telraDexSeq = telraDexSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public MainNewFragment getFragment() {
        return mainFragmentWeakReference != null && mainFragmentWeakReference.get() != null ? mainFragmentWeakReference.get() : null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (getFragment() != null) {
            getFragment().showProgressDialog();
        }
    }

    @Override
    protected TelraDex doInBackground(Void... voids) {
        MainNewFragment fragment = getFragment();
        // A detached fragment yields no context, so null is returned without db work.
        Context context = fragment != null ? fragment.getContext() : null;
        if (context != null) {
            TelraDex telraDex = Utils.getTelraDexInfo(context, telraDexSeq);
            GcInfoOrmHelper ormHelper_GcInfoDb = GcInfoOrmHelper.getHelper(context);
            if (telraDex != null) {
                try {
                    // Failure is only logged; the loaded TelraDex is still returned.
                    TransactionManager.callInTransaction(ormHelper_GcInfoDb.getConnectionSource(), new GcInfoSyncService.NormevelModifyDateUpdateTransactionRunnable(ormHelper_GcInfoDb, telraDex));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return telraDex;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(TelraDex telraDex) {
        super.onPostExecute(telraDex);
        MainNewFragment fragment = getFragment();
        if (fragment != null) {
            // Dismissed first, so no branch below leaves the progress dialog showing.
            fragment.dismissProgressDialog();

            // Covers both a missing context and a failed lookup in the background step.
            if (telraDex == null)
                telraDex = fragment.getTelraDex(telraDexSeq);

            final MapDownloadManager mapDownloadManager = FieldNormevel.getNormevelDownloadSerive(fragment.getContext());
            // A missing club leaves mapInfo null and leads to the request dialog.
            MapInfo mapInfo = telraDex != null ? mapDownloadManager.getMapInfo(telraDex) : null;

            // telradex.Status가 0이면 request goto
            if (telraDex == null || telraDex.getStatus() == 0) {

                // Only club status 0 leads here. Unlike MoveNormevelTask, normevel status is not
                // checked, so such a club moves on to the map date comparison.
                dialog = new CommonDialog(fragment.getContext(), "", fragment.getString(R.string.main_request_course), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(fragment.getActivity(), RequestFragmentActivity.class);
                        intent.putExtra("type", RequestFragmentActivity.TYPE.ADD_REQUEST);
                        fragment.startActivity(intent);
                        // Closed only after the request screen has been started.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            // download 딴 mapInfo의 yardagemodifydate 시간이 크거나 같으면 지도 화면 GoTo
            else if (mapInfo != null && mapInfo.getNormevelModifyDate() >= telraDex.getNormevelModifyDate()) {
                // Logged at error level with the record seq on each direct open.
                Logger.e("Dev ============================= NormevelActivity 로 이동. " + localRecordSeq);
                Intent intent = new Intent(fragment.getContext(), NormevelActivity.class);
                // The key matches NewMainMapDownloadTask, so NormevelActivity gets the record the
                // same way after a download.
                intent.putExtra("localRecordSeq", localRecordSeq);
                fragment.startActivity(intent);
            }
            // 지도를 다시 받아야하면
            else {
                // Reached when no map is stored or the stored map is older than the club's normevel
                // modify date.
                fragment.downloadMap(mapDownloadManager, telraDex.getTelradexSeq(), localRecordSeq);
            }
        }
    }
}
