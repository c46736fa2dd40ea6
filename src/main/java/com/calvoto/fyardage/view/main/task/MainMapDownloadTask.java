/*
 * Supplies the MapDownloadTask hooks for a download started from the old main fragment.
 * getDownloadItem names the club to fetch, onProgressUpdate moves the optional progress dialog,
 * and onDownloadFinished reloads the manager's downloaded list and opens NormevelActivity.
 */
package com.calvoto.fyardage.view.main.task;

import android.content.Intent;
import android.os.Message;

import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.view.main.fragment.MainFragment_Old;
import com.calvoto.fyardage.view.main.subview.DownloadProgressDialog;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.fyardage.yardageutil.MapDownloadTask;

import java.lang.ref.WeakReference;

/**
 * Downloads the map for one golf club, then opens NormevelActivity for the given local record. The
 * fragment and download manager are held weakly so this task does not keep them alive.
 */
public class MainMapDownloadTask extends MapDownloadTask
{
    private WeakReference<MainFragment_Old> weakReferenceFragment;
    /**
     * Kept as long but narrowed to int in getDownloadItem, which keeps only the low 32 bits.
     */
    private long telraDexSeq;
    private long localRecordSeq;
    /**
     * Null until setProgressDialog is called; each use checks for null, so progress without a
     * dialog is ignored.
     */
    private DownloadProgressDialog mProgressDialog;
    private WeakReference<MapDownloadManager> mapDownloadManagerWeakReference;

    public MainMapDownloadTask(MainFragment_Old fragment, RecordOrmHelper ormHelper, MapDownloadManager mapDownloadManager, boolean isCheckedNormevel, long telraDexSeq, long localRecordSeq)
    {
        super(fragment.getContext(), ormHelper, isCheckedNormevel);
        weakReferenceFragment = new WeakReference<MainFragment_Old>(fragment);
        mapDownloadManagerWeakReference = new WeakReference<MapDownloadManager>(mapDownloadManager);
        this.telraDexSeq = telraDexSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public MainFragment_Old getFragment()
    {
        return weakReferenceFragment != null && weakReferenceFragment.get() != null ? weakReferenceFragment.get() : null;
    }

    public void setProgressDialog(DownloadProgressDialog mProgressDialog)
    {
        this.mProgressDialog = mProgressDialog;
    }

    public MapDownloadManager getMapDownloadManager()
    {
        return mapDownloadManagerWeakReference != null && mapDownloadManagerWeakReference.get() != null ? mapDownloadManagerWeakReference.get() : null;
    }

    @Override
    protected MapDownloadManager.DownloadItem getDownloadItem() throws InterruptedException
    {
        // Null when the fragment is gone, so no item is named for a screen that no longer exists.
        return getFragment() != null ? new MapDownloadManager.DownloadItem((int) telraDexSeq) : null;
    }

    @Override
    protected void onDownloadFinished(NormevelInfo addedNormevelInfo, MapDownloadManager.DownloadItem downloadItem)
    {
        // dismiss
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        MainFragment_Old fragment = getFragment();
        if (fragment != null)
        {
            // With a negative current progress, only the dialog is dismissed: no list reload and
            // no screen change.
            if (downloadItem.getCurrProgress() >= 0)
            {
                // download list reload
                if (getMapDownloadManager() != null)
                    getMapDownloadManager().reloadDownloadedList();

                // go to normevel display
                Intent intent = new Intent(fragment.getContext(), NormevelActivity.class);
                // Same key that MoveNormevelTask uses when the map is already current, so both
                // paths hand NormevelActivity the record the same way.
                intent.putExtra("localRecordSeq", localRecordSeq);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Message... values)
    {
        super.onProgressUpdate(values);
        // The progress value travels in Message.what, and only the first message of each batch is
        // applied.
        if (mProgressDialog != null)
            mProgressDialog.setProgress(values[0].what);
    }
}
