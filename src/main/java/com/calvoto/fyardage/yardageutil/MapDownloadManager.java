/*
 * Bound service that queues map downloads by telradex sequence number and feeds them to one
 * background MapDownloadTask, replaced when it is cancelled or finished. addDownloadTelradex
 * records a DownloadItem in downloadingItems and puts its number on downloadQueue. The task's
 * getDownloadItem takes numbers from the queue and looks up their items. onDownloadFinished
 * removes the item, sends a broadcast and reloads downloadedMapInfoList from the database.
 * Progress flows from the task into each DownloadItem, which forwards it to its listeners.
 * getMapInfo answers from pending items first, then from the downloaded list.
 */
package com.calvoto.fyardage.yardageutil;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.ormlite.tables.impl.ImplTelradexSeq;
import com.calvoto.fyardage.view.course.MapDownloadReceiver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class MapDownloadManager extends Service {
    /**
     * Final outcome passed to OnItemStatusChangeListener, derived from the progress values -2, -1
     * and 100.
     */
    public enum DownloadFinishStatus {Complete, Error, Cancel};

    public interface OnItemStatusChangeListener {
        void onProgressChanged(int progress);
        void onFinished(DownloadFinishStatus status);
    }
    /**
     * Receives every raw progress value, including -2 and -1, without the row check.
     */
    public interface OnDownloadMapStateListener {
        void onProgressChanged(int progress);
    }

    /**
     * Returned by onBind so that bound clients can call the service's methods directly.
     */
    public class LocalBinder extends Binder {
        public MapDownloadManager getService() {
            return MapDownloadManager.this;
        }
    }

    /**
     * A pending download that also stands in as the MapInfo returned by getMapInfo until the
     * download finishes; the task reports progress to it through onProgress.
     */
    public static class DownloadItem extends MapInfo implements MapDownloadTask.OnDownloadListener	{

        OnItemStatusChangeListener statusChangeListener;
        OnDownloadMapStateListener downloadMapStateListener;
        int currProgress = 0;
        /**
         * Row currently showing this item; its tag is cast to ImplTelradexSeq by isValidCallback.
         */
        View listRowView;

        public DownloadItem(int telradexSeq) {
            this.telradexSeq = telradexSeq;
        }

        public void setStatusChangeListener( OnItemStatusChangeListener l ) {
            statusChangeListener = l;
        }

        public void setDownloadMapStateListener( OnDownloadMapStateListener l ) { downloadMapStateListener = l; }
        public int getCurrProgress() { return currProgress; }

        public void setListRowView( View view ) { listRowView = view; }

        /**
         * downloadMapStateListener gets every value; statusChangeListener gets it only while
         * listRowView is tagged with this item's seq, so a row now showing another seq receives
         * nothing. For example, 42 gives onProgressChanged(42), 100 gives onFinished(Complete) and
         * -2 gives onFinished(Error).
         */
        @Override
        public void onProgress(int progress) {
            currProgress = progress;
            if( downloadMapStateListener != null ) {
                downloadMapStateListener.onProgressChanged(progress);
            }

            if( isValidCallback() ) {
                switch( progress ) {
                    case -2:    // error
                        statusChangeListener.onFinished(DownloadFinishStatus.Error);
                        break;
                    case -1:    // cancelled
                        statusChangeListener.onFinished(DownloadFinishStatus.Cancel);
                        break;
                    case 100:
                        statusChangeListener.onFinished(DownloadFinishStatus.Complete);
                        break;
                    default:
                        currProgress = progress;
                        statusChangeListener.onProgressChanged(progress);
                        break;
                }
            }
        }

        private boolean isValidCallback() {
            return listRowView != null && this.telradexSeq == ((ImplTelradexSeq)listRowView.getTag()).getTelradexSeq();
        }
    }

    private LocalBinder localBinder = new LocalBinder();

    private RecordOrmHelper helper;
    /**
     * Seq numbers waiting to download; the task takes from the head.
     */
    private LinkedBlockingQueue<Integer> downloadQueue = null;
    /**
     * Items by seq, from being added until finished or cancelled while still queued; shared with
     * the task and guarded by synchronizing on the map itself.
     */
    private HashMap<Integer, DownloadItem> downloadingItems = null;
    /**
     * Contents of the MapInfo table as of the last reloadDownloadedList.
     */
    private List<MapInfo> downloadedMapInfoList;

    private MapDownloadTask downloadTask = null;

    @Override
    public void onCreate() {
        super.onCreate();

        helper = RecordOrmHelper.getHelper(this);

        downloadQueue = new LinkedBlockingQueue<>();
        downloadingItems = new HashMap<>();

        // Loaded at creation so getMapInfo has a list to search.
        reloadDownloadedList();
    }

    @Override
    public void onDestroy() {
        if( downloadTask != null ){
            try {
                // Cancelling with interruption can also wake a task blocked taking from the queue.
                downloadTask.cancel( true );
            }
            catch( Exception e ) { }
            finally {
                downloadTask = null;
            }
        }

        // Each teardown step swallows its exception so the rest, and super.onDestroy, still run.
        try {
            downloadQueue.clear();

            downloadQueue.iterator();
        }
        catch( Exception e ) { }
        finally {
            downloadQueue = null;
        }

        try {
            helper.close();
        }
        catch( Exception e ) { }
        finally {
            helper = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service if it is killed; it is meant to be used by
        // binding.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    public void reloadDownloadedList() {
        try {
            // If the query fails, the previous list is kept.
            downloadedMapInfoList = helper.getDaoMapInfo().queryForAll();
        }
        catch( Exception e ) {}
    }

    /**
     * Starts a new task when there is none or the last one was cancelled or finished, then
     * registers and queues the seq. Adding the same seq twice replaces its item in the map but
     * queues the seq twice. The caller gets the item back to attach listeners.
     */
    public DownloadItem addDownloadTelradex( int telradexSeq ) {
        if( downloadTask == null || downloadTask.isCancelled() || downloadTask.getStatus() == AsyncTask.Status.FINISHED ) {
            downloadTask = new MapDownloadTaskForService(this, helper, true, true );
            downloadTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
        }

        DownloadItem item = null;
        try {
            item = new DownloadItem( telradexSeq );
            // The item is registered before the seq is queued so that the task's lookup after
            // taking the seq finds it.
            synchronized( downloadingItems ) {
                downloadingItems.put( telradexSeq, item );
            }

            downloadQueue.put( telradexSeq );
        }
        catch( InterruptedException e ) {}

        return item;
    }

    public void cancelDownloadTelradex( int telradexSeq ) {
        // The item being downloaded is stopped through the task; a queued one is dropped from both
        // the queue and the map, so the task never sees it.
        if( downloadTask.getDownloadingTelradexSeq() == telradexSeq ) {
            downloadTask.cancelDownload();
        }
        else {
            downloadQueue.remove(telradexSeq);
            synchronized( downloadingItems ) {
                downloadingItems.remove(telradexSeq);
            }
        }
    }

    /**
     * An in-progress item takes precedence over a downloaded entry with the same seq; returns null
     * when neither has it.
     */
    public MapInfo getMapInfo( TelraDex telraDex) {
        DownloadItem item;
        synchronized( downloadingItems ) {
            item = downloadingItems.get( telraDex.getTelradexSeq() );
        }
        if( item != null ) {
            return item;
        }

        // A downloaded map is the entry with the club's seq (neither class defines equals).
        for( MapInfo mapInfo : downloadedMapInfoList ) {
            if( mapInfo.getTelradexSeq() == telraDex.getTelradexSeq() ) {
                return mapInfo;
            }
        }

        return null;
    }

    /**
     * Holds the service only through a weak reference, so a destroyed service is not kept
     * reachable; once it is gone, both hooks return null or do nothing.
     */
    static class MapDownloadTaskForService extends MapDownloadTask {

        WeakReference<MapDownloadManager> mapDownloadManagerWeakReference;

        MapDownloadTaskForService(MapDownloadManager downloadManager, RecordOrmHelper helper, boolean isPaidUser, boolean allowNotifyFlag) {
            super(downloadManager.getApplicationContext(), helper, true, true);

            mapDownloadManagerWeakReference = new WeakReference<>(downloadManager);
        }

        public MapDownloadManager getMapDownloadManager() {
            if( mapDownloadManagerWeakReference == null || mapDownloadManagerWeakReference.get() == null ) {
                return null;
            }

            return mapDownloadManagerWeakReference.get();
        }

        /**
         * Blocks until a seq is queued, then returns its item; returns null if the service is gone
         * or the map no longer holds that seq.
         */
        @Override
        protected DownloadItem getDownloadItem() throws InterruptedException {
            MapDownloadManager downloadManager = getMapDownloadManager();
            if( downloadManager == null ) {
                return null;
            }

            int telradexSeq = downloadManager.downloadQueue.take();
            synchronized( downloadManager.downloadingItems ) {
                return downloadManager.downloadingItems.get(telradexSeq);
            }
        }

        @Override
        protected void onDownloadFinished( final NormevelInfo normevelInfo, DownloadItem item ) {
            MapDownloadManager downloadManager = getMapDownloadManager();
            if( downloadManager == null ) {
                return;
            }

            synchronized( downloadManager.downloadingItems ) {
                downloadManager.downloadingItems.remove( item.getTelradexSeq() );
            }
            MapDownloadReceiver.Companion.sendMapDownloadBroadcast(getContext());

            downloadManager.reloadDownloadedList();
        }

    }
}
