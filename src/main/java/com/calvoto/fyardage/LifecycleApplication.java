package com.calvoto.fyardage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older version's Application (FieldNormevel): follows its activities and tells the
 * app when the first one is created (onStarted), when the app comes to the foreground (first
 * activity started) or goes to the background (last one stopped), and when the last one is
 * destroyed (onFinish).
 */
public abstract class LifecycleApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activityStack = new ArrayList<>();
    private int createdCount = 0;
    private int startedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    public List<Activity> getActivityStackList() {
        return activityStack;
    }

    public void onStarted() {}

    public void onForeground() {}

    public void onBackground() {}

    public void onFinish() {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
        if (createdCount++ == 0) {
            onStarted();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        if (--createdCount == 0) {
            onFinish();
        }
    }
}
