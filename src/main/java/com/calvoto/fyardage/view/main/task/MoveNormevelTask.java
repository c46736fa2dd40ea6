/*
 * Decides, for one club and local record, which screen opens next. doInBackground loads the club's
 * TelraDex by seq and, when one is found, runs the normevel modify date update inside a GcInfo db
 * transaction. It returns the club, or null. onPostExecute falls back to the fragment's own copy
 * when it gets null. It then either shows a request dialog, opens NormevelActivity, or starts
 * fragment.downloadMap, comparing the stored map's date with the club's. The progress dialog spans
 * the whole run.
 */
package com.calvoto.fyardage.view.main.task;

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
import com.calvoto.fyardage.view.main.fragment.MainFragment_Old;
import com.calvoto.fyardage.view.request.RequestFragmentActivity;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.GcInfoSyncService;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.sql.SQLException;

/**
 * Picks where to go for a golf club: the request screen, the normevel screen directly, or a map
 * download. The background step refreshes the club's normevel modify date in the GcInfo db first.
 */
public class MoveNormevelTask extends AsyncTask<Void, Void, TelraDex> {
    private WeakReference<MainFragment_Old> mainFragmentWeakReference;
    /**
     * An int here, while downloadMap later receives the seq read from the TelraDex itself.
     */
    private int telraDexSeq;
    private long localRecordSeq;

    public MoveNormevelTask(MainFragment_Old fragment, int telraDexSeq, long localRecordSeq) {
        mainFragmentWeakReference = new WeakReference<MainFragment_Old>(fragment);
        this.telraDexSeq = telraDexSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public MainFragment_Old getFragment() {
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
        MainFragment_Old fragment = getFragment();
        // A detached fragment has no context; then no db work happens and null is returned.
        Context context = fragment != null ? fragment.getContext() : null;
        if (context != null) {
            TelraDex telraDex = Utils.getTelraDexInfo(context, telraDexSeq);
            GcInfoOrmHelper ormHelper_GcInfoDb = GcInfoOrmHelper.getHelper(context);
            if (telraDex != null) {
                try {
                    // A failed update is only logged; the TelraDex loaded before it is still
                    // returned, so navigation goes on.
                    TransactionManager.callInTransaction(ormHelper_GcInfoDb.getConnectionSource(), new GcInfoSyncService.NormevelModifyDateUpdateTransactionRunnable(ormHelper_GcInfoDb, telraDex));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Null here when Utils found no club for the seq.
            return telraDex;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(TelraDex telraDex) {
        super.onPostExecute(telraDex);
        MainFragment_Old fragment = getFragment();
        if (fragment != null) {
            // Dismissed before any branch, so it is gone even when a dialog or another screen
            // follows.
            fragment.dismissProgressDialog();

            // Covers both a run with no context and a lookup that found nothing.
            if (telraDex == null)
                telraDex = fragment.getTelraDex(telraDexSeq);

            // The shared download manager is used for the map lookup and passed on to downloadMap.
            final MapDownloadManager mapDownloadManager = FieldNormevel.getNormevelDownloadSerive(fragment.getContext());
            // With no club there is no map to look up, so mapInfo stays null and the request
            // branch below is taken.
            MapInfo mapInfo = telraDex != null ? mapDownloadManager.getMapInfo(telraDex) : null;

            // telradex.Status가 0이면 request goto
            if (telraDex == null || telraDex.getStatus() == 0 || telraDex.getNormevelStatus() == 0) {
                // A normevel status of 0 also leads here, not just a club status of 0.
                new AlertDialog.Builder(new ContextThemeWrapper(fragment.getContext(), R.style.AlertDialogCustom)).setMessage(fragment.getString(R.string.main_request_course))
                        .setPositiveButton(fragment.getContext().getString(R.string.popup_confirm), (dialogInterface, i) -> {
                            // Opens the course request screen in add mode; the cancel button does
                            // nothing beyond closing the dialog.
                            Intent intent = new Intent(fragment.getActivity(), RequestFragmentActivity.class);
                            intent.putExtra("type", RequestFragmentActivity.TYPE.ADD_REQUEST);
                            fragment.startActivity(intent);
                        }).setNegativeButton(fragment.getContext().getString(R.string.popup_cancel), (dialogInterface, i) -> {
                            // dismiss되어서 return.
                        }).show();
            }
            // download 딴 mapInfo의 yardagemodifydate 시간이 크거나 같으면 지도 화면 GoTo
            else if (mapInfo != null && mapInfo.getNormevelModifyDate() >= telraDex.getNormevelModifyDate()) {
                // Example: stored map date 200 and club date 200 give 200 >= 200, so the map is
                // used as is; a stored date of 150 falls through to a download.
                Intent intent = new Intent(fragment.getContext(), NormevelActivity.class);
                intent.putExtra("localRecordSeq", localRecordSeq);
                fragment.startActivity(intent);
            }
            // 지도를 다시 받아야하면
            else {
                // Reached when no map is stored (mapInfo null) or the stored map is older than the
                // club's normevel modify date.
                fragment.downloadMap(mapDownloadManager, telraDex.getTelradexSeq(), localRecordSeq);
            }
        }
    }
}
