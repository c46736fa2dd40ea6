/*
 * Binds one club row to the map download manager. Subclasses supply the views and the reactions
 * (selection and list refresh). The holder reads the manager's map info to decide which of three
 * states the row is in, draws that state, and acts on button taps.
 */
package com.calvoto.fyardage.view.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.impl.ImplTelradexSeq;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;

/**
 * Row of a club list with a map download button: the button downloads the club's map through
 * the download service, shows the download's progress, and once the map is there selects the
 * club (onTelradexSelected). The row view's tag is this holder.
 */
public abstract class DownloadCcListHolder implements ImplTelradexSeq {
    protected final View view;
    protected MapDownloadManager mapDownloadManager;
    protected TelraDex telradex;

    public DownloadCcListHolder(View view, MapDownloadManager manager) {
        this.view = view;
        this.mapDownloadManager = manager;
        // Runs inside this constructor, before the subclass's own field initializers; a subclass
        // field with an explicit initializer would overwrite what is set here. The download button
        // must already be available for the next line.
        onBindingViews();
        getDownloadImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDownloadButton();
            }
        });
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public abstract void onBindingViews();

    public abstract ImageView getDownloadImageButton();

    public abstract ProgressBar getDownloadProgressView();

    public abstract void onTelradexSelected(TelraDex telradex);

    public abstract void executeListRefresh();

    public void setTelradex(TelraDex telradex) {
        this.telradex = telradex;
    }

    public TelraDex getTelradex() {
        return telradex;
    }

    @Override
    public int getTelradexSeq() {
        // -1 stands for a row with no club bound.
        return telradex == null ? -1 : telradex.getTelradexSeq();
    }

    public void setMapDownloadManager(MapDownloadManager manager) {
        this.mapDownloadManager = manager;
    }

    private MapInfo getMapInfo() {
        // Null means no manager, no club, or no map held by the manager; any of these counts as
        // not downloaded.
        return mapDownloadManager == null || telradex == null ? null : mapDownloadManager.getMapInfo(telradex);
    }

    /** Shows the club's map state: not downloaded, downloading (with its progress) or ready. */
    public void updateState() {
        // A DownloadItem means the map is downloading, any other non-null info means it is ready,
        // and null means it is absent.
        MapInfo mapInfo = getMapInfo();
        ProgressBar progressBar = getDownloadProgressView();
        if (mapInfo instanceof MapDownloadManager.DownloadItem) {
            MapDownloadManager.DownloadItem item = (MapDownloadManager.DownloadItem) mapInfo;
            // Each call gives the item this row's view and a new listener.
            item.setListRowView(view);
            item.setStatusChangeListener(new MapDownloadManager.OnItemStatusChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    getDownloadProgressView().setProgress(progress);
                }

                @Override
                public void onFinished(MapDownloadManager.DownloadFinishStatus status) {
                    // When the download ends the whole list is refreshed, so the row is redrawn in
                    // its new state.
                    executeListRefresh();
                }
            });
            // The progress view is optional for subclasses, so it may be null.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(item.getCurrProgress());
            }
            getDownloadImageButton().setImageResource(R.drawable.ic_cancel);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // ic_play marks a ready map; the gray download icon marks one not yet downloaded.
            getDownloadImageButton().setImageResource(mapInfo != null ? R.drawable.ic_play : R.drawable.btn_downloadmap_gray);
        }
    }

    /**
     * A tap cancels a running download, selects a club whose map is ready, or starts a download
     * when no map is held. The row is then redrawn, except after a selection.
     */
    private void onClickDownloadButton() {
        if (telradex == null) {
            return;
        }
        MapInfo mapInfo = getMapInfo();
        if (mapInfo instanceof MapDownloadManager.DownloadItem) {
            // The manager cannot be null here, since getMapInfo returns non-null only when a
            // manager is set.
            mapDownloadManager.cancelDownloadTelradex(telradex.getTelradexSeq());
        } else if (mapInfo != null) {
            onTelradexSelected(telradex);
            return;
        } else if (mapDownloadManager != null) {
            mapDownloadManager.addDownloadTelradex(telradex.getTelradexSeq());
        }
        updateState();
    }
}
