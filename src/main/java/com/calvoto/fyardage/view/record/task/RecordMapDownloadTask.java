/*
 * Adapts the shared map download task to the record screen. getDownloadItem supplies the one club
 * to fetch, and onProgressUpdate feeds an optional progress dialog. When the download ends,
 * onDownloadFinished closes that dialog, refreshes the manager's downloaded list and starts
 * NormevelActivity with the record id. The fragment and the download manager are held through weak
 * references. If the fragment has been collected, no item is supplied and no screen opens.
 */
package com.calvoto.fyardage.view.record.task;

import android.content.Intent;
import android.os.Message;

import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.view.main.subview.DownloadProgressDialog;
import com.calvoto.fyardage.view.record.fragment.RecordFragment;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.fyardage.yardageutil.MapDownloadTask;

import java.lang.ref.WeakReference;

/**
 * Downloads one golf club's map, then opens the normevel screen for the given record if the
 * download did not fail.
 */
public class RecordMapDownloadTask extends MapDownloadTask {

    private WeakReference<RecordFragment> weakReferenceFragment;
    private WeakReference<MapDownloadManager> mapDownloadManagerWeakReference;
    private long telraDexSeq;
    private long localRecordSeq;
    /**
     * Optional; while it is null, progress updates and the finish step skip the dialog.
     */
    private DownloadProgressDialog mProgressDialog;

    public RecordMapDownloadTask(RecordFragment fragment,
                                 RecordOrmHelper recordOrmHelper,
                                 MapDownloadManager mapDownloadManager,
                                 boolean isUpdate, long telraDexSeq, long localRecordSeq) {
        // The context comes from the fragment here, so the fragment must be non-null at
        // construction.
        super(fragment.getContext(), recordOrmHelper, isUpdate);
        weakReferenceFragment = new WeakReference<>(fragment);
        mapDownloadManagerWeakReference = new WeakReference<>(mapDownloadManager);

        this.telraDexSeq = telraDexSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public RecordFragment getFragment() {
        if (weakReferenceFragment != null && weakReferenceFragment.get() != null)
            return weakReferenceFragment.get();
        else
            return null;
    }

    public void setProgressDialog(DownloadProgressDialog progressDialog) {
        this.mProgressDialog = progressDialog;
    }

    public MapDownloadManager getMapDownloadManager() {
        if (mapDownloadManagerWeakReference != null && mapDownloadManagerWeakReference.get() != null)
            return mapDownloadManagerWeakReference.get();
        else
            return null;
    }

    @Override
    protected MapDownloadManager.DownloadItem getDownloadItem() throws InterruptedException {
        // Returns null once the fragment is gone; the club seq is narrowed to int for the item.
        if (getFragment() != null)
            return new MapDownloadManager.DownloadItem((int) telraDexSeq);
        return null;
    }

    @Override
    protected void onDownloadFinished(NormevelInfo normevelInfo, MapDownloadManager.DownloadItem item) {

        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        RecordFragment fragment = getFragment();
        // The dialog is dismissed before this check, so it closes even when the fragment is gone.
        if (fragment == null) {
            return;
        }


        // A negative progress means the download failed.
        if (item.getCurrProgress() >= 0) {
            // Refreshes the manager's list so the new map counts as downloaded; skipped if the
            // manager has been collected.
            if (this.getMapDownloadManager() != null)
                getMapDownloadManager().reloadDownloadedList();
            Intent i = new Intent(fragment.getContext(), NormevelActivity.class);
            // Uses the same extra key that MoveNormevelTask uses when it opens the screen
            // directly.
            i.putExtra("localRecordSeq", localRecordSeq);
            fragment.startActivity(i);
        }
    }

    @Override
    protected void onProgressUpdate(Message... values) {
        super.onProgressUpdate(values);
        if (mProgressDialog != null) {
            // The what field of the first message carries the progress value passed to the dialog.
            mProgressDialog.setProgress(values[0].what);
        }
    }

}
