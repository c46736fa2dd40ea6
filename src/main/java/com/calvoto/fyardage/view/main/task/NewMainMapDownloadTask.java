/*
 * Same flow as MainMapDownloadTask, for MainNewFragment. getDownloadItem names the club by seq
 * while the fragment is alive. onProgressUpdate moves the optional progress dialog.
 * onDownloadFinished dismisses the dialog and, unless progress is negative, reloads the downloaded
 * list and opens NormevelActivity with the local record seq. The fragment and the manager are held
 * weakly and rechecked at each use.
 */
package com.calvoto.fyardage.view.main.task;

import android.content.Intent;
import android.os.Message;

import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.view.main.fragment.MainNewFragment;
import com.calvoto.fyardage.view.main.subview.DownloadProgressDialog;
import com.calvoto.fyardage.view.normevel.NormevelActivity;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.calvoto.fyardage.yardageutil.MapDownloadTask;

import java.lang.ref.WeakReference;

public class NewMainMapDownloadTask extends MapDownloadTask
{
    private WeakReference<MainNewFragment> weakReferenceFragment;
    /**
     * Narrowed to int when the download item is built.
     */
    private long telraDexSeq;
    private long localRecordSeq;
    /**
     * Optional, set through setProgressDialog and null-checked on each use.
     */
    private DownloadProgressDialog mProgressDialog;
    private WeakReference<MapDownloadManager> mapDownloadManagerWeakReference;

    public NewMainMapDownloadTask(MainNewFragment fragment, RecordOrmHelper ormHelper, MapDownloadManager mapDownloadManager, boolean isCheckedNormevel, long telraDexSeq, long localRecordSeq)
    {
        super(fragment.getContext(), ormHelper, isCheckedNormevel);
        weakReferenceFragment = new WeakReference<>(fragment);
        mapDownloadManagerWeakReference = new WeakReference<>(mapDownloadManager);
        this.telraDexSeq = telraDexSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public MainNewFragment getFragment()
    {
        return weakReferenceFragment != null && weakReferenceFragment.get() != null ? weakReferenceFragment.get() : null;
    }

    public void setProgressDialog(DownloadProgressDialog mProgressDialog)
    {
        this.mProgressDialog = mProgressDialog;
    }

    public MapDownloadManager getMapDownloadManager()
    {
        // Null once the manager is collected, in which case the list reload is skipped.
        return mapDownloadManagerWeakReference != null && mapDownloadManagerWeakReference.get() != null ? mapDownloadManagerWeakReference.get() : null;
    }

    @Override
    protected MapDownloadManager.DownloadItem getDownloadItem() throws InterruptedException
    {
        // Null when the fragment is gone, so nothing is named for a screen that no longer exists.
        return getFragment() != null ? new MapDownloadManager.DownloadItem((int) telraDexSeq) : null;
    }

    @Override
    protected void onDownloadFinished(NormevelInfo addedNormevelInfo, MapDownloadManager.DownloadItem downloadItem)
    {
        // dismiss
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        MainNewFragment fragment = getFragment();
        if (fragment != null)
        {
            // A negative current progress closes the dialog only; there is no reload and no
            // navigation.
            if (downloadItem.getCurrProgress() >= 0)
            {
                // download list reload
                if (getMapDownloadManager() != null)
                    getMapDownloadManager().reloadDownloadedList();

                // go to normevel display
                Intent intent = new Intent(fragment.getContext(), NormevelActivity.class);
                // Same extra key as NewMoveNormevelTask uses for a current map.
                intent.putExtra("localRecordSeq", localRecordSeq);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Message... values)
    {
        super.onProgressUpdate(values);
        if (mProgressDialog != null)
            mProgressDialog.setProgress(values[0].what);
    }
}
