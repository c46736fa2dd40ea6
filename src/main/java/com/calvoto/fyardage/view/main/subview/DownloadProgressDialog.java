package com.calvoto.fyardage.view.main.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoto.fyardage.R;

/**
 * Shows how far a course map download has come, in percent. Cancelling the dialog cancels the
 * download task it was handed.
 */
public class DownloadProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvPercent;
    private AsyncTask<?, ?, ?> mapDownloadTask;
    private int progress = 0;

    public DownloadProgressDialog(Context context) {
        super(context);
        setOnCancelListener(dialog -> {
            if (mapDownloadTask != null) {
                mapDownloadTask.cancel(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_progress);
        progressBar = findViewById(R.id.pbDownload);
        tvPercent = findViewById(R.id.tvDownloadPercent);
        setProgress(progress);
    }

    public void setMapDownloadTask(AsyncTask<?, ?, ?> mapDownloadTask) {
        this.mapDownloadTask = mapDownloadTask;
    }

    /** A value from 0 to 100; the download's cancel and error states are below 0 and show no change. */
    public void setProgress(int percent) {
        if (percent < 0) {
            return;
        }
        progress = Math.min(percent, 100);
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvPercent.setText(progress + "%");
        }
    }
}
