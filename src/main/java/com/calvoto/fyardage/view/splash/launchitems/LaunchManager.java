/*
 * Starts both launch tasks, which share one pending-intent list and a latch sized to the task
 * count. The object then runs as its own thread, waits on the latch and hands the list to the
 * listener. The constructor starts everything, and the callback runs on this thread, not the UI
 * thread.
 */
package com.calvoto.fyardage.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LaunchManager extends Thread {
    OnLaunchListener listener;
    List<ILaunchRunnable> launchItems = null;
    CountDownLatch countDownLatch;
    ArrayList<PendingIntent> pendingIntents;

    public LaunchManager( Context context , OnLaunchListener listener) {
        this.listener = listener;
        this.pendingIntents = new ArrayList<PendingIntent>();
        launchItems = new ArrayList<>();
        launchItems.add(new LaunchItmeGcDBInit(context, pendingIntents));
        launchItems.add(new LaunchItmeLoadAppConfig(context , pendingIntents));

        // The count of 2 matches the tasks; each one counts down once, in onPostExecute.
        countDownLatch = new CountDownLatch(launchItems.size());

        for(ILaunchRunnable launchItem : launchItems ) {
            // The latch is set before execute() so that onPostExecute always finds it.
            launchItem.setCountDownLatch(countDownLatch);
            // execute() uses AsyncTask's default serial executor, so the database task finishes
            // before the config task starts.
            launchItem.execute();
        }
        start();

    }

    @Override
    public void run(){
        try {
            // An interrupt is swallowed, and the listener is called anyway, possibly before the
            // tasks finish.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        if (listener != null) {
            listener.onPrepareLauch(pendingIntents);
        }
        super.run();
    }

    public interface OnLaunchListener {
        void onPrepareLauch(ArrayList<PendingIntent> pendingIntents);
    }
}
