/*
 * Base for the splash-screen startup tasks: each is an AsyncTask that shares the context and
 * pending-intent list and counts down a shared latch when it finishes.
 */
package com.calvoto.fyardage.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public abstract class ILaunchRunnable extends AsyncTask<Void, Integer, Void> {
    Context context;
    CountDownLatch cdl;
    ArrayList<PendingIntent> pendingIntents;

    public ILaunchRunnable(Context context , ArrayList<PendingIntent> pendingIntents) {
        this.context = context;
        this.pendingIntents = pendingIntents;
        this.cdl = cdl;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Runs on the UI thread after doInBackground, so setCountDownLatch must have been called
        // before the task completes.
        cdl.countDown();
        super.onPostExecute(unused);
    }

    public void setCountDownLatch(CountDownLatch cdl) {
            this.cdl = cdl;
    }

}
