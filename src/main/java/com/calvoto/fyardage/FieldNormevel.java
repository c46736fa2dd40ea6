/*
 * Application object that keeps the map download service bound while a user is logged in, owns one
 * shared text-to-speech engine, and hands the bound service to callers waiting for it. Lifecycle
 * hooks drive it: onStarted builds the speech engine, onForeground registers the login/logout
 * receiver and tries to bind, onBackground unregisters that receiver, and onFinish unbinds and
 * releases the engine. Login and logout broadcasts bind or unbind the service at any time in
 * between. Once bound, the connection stores the service in downloadService and passes it once to
 * each pending bind listener, and other code reads it through the static getter on any context of
 * the app.
 */
package com.calvoto.fyardage;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import androidx.multidex.MultiDex;

import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.maker.BleScanDeviceThread;
import com.calvoto.fyardage.maker.BluetoothStateChangeListener;
import com.calvoto.fyardage.provider.NormevelProvider;
import com.calvoto.fyardage.util.DeviceInfo;
import com.calvoto.fyardage.util.Logger;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.yardageutil.MapDownloadManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.hilt.android.HiltAndroidApp;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * The annotation value names LifecycleApplication as the base that Hilt_FieldNormevel extends, and
 * the lifecycle hooks overridden below come from that chain.
 */
@HiltAndroidApp(LifecycleApplication.class)
public class FieldNormevel extends Hilt_FieldNormevel {
    public static final String TAG = FieldNormevel.class.getSimpleName();
    /**
     * Null while unbound; connectDownloadService treats null as the cue to bind, and the
     * connection callbacks set and clear it.
     */
    private MapDownloadManager downloadService = null;

    BluetoothAdapter mBtAdapter = null;
    boolean featureBle = false;
    boolean isCheckedBtOn = false;

    BleScanDeviceThread markerScanThread = null;

    TextToSpeech tts = null;

    public boolean isRegistedReceiver = false;

    /**
     * Login binds the map download service and logout unbinds it; any other action is ignored. It
     * is registered only between onForeground and onBackground.
     */
    BroadcastReceiver AuthManagerBrocastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AuthManager.ACTION_LOGIN.equals(intent.getAction()))
            {
                connectDownloadService();
            }
            else if (AuthManager.ACTION_LOGOUT.equals(intent.getAction()))
            {
                disconnectDownloadService();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NormevelProvider.init(this);
        // Records whether the device declares Bluetooth LE support.
        featureBle = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        Logger.i("Android Version " + DeviceInfo.Companion.getAndroidVersion());
        Logger.i("build_date 20220928213759 release");
        Logger.i("min_sdk 23");
        Logger.i("target_sdk 31");
        Logger.i("appInfo 1.4.3 1430");
        Logger.i("NetworkInfo " + DeviceInfo.Companion.getNetworkState(getApplicationContext()));
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before classes from secondary dex
        // files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onStarted() {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Korean is chosen only when the default locale equals Locale.KOREA (ko_KR); any
                // other locale, even Korean with no country, gets US English.
                if (Locale.getDefault().equals(Locale.KOREA)) {
                    tts.setLanguage(Locale.KOREA);
                } else {
                    tts.setLanguage(Locale.US);
                }

                tts.setPitch(1.0f);
                // Pitch 1.0f is the normal pitch, and rate 1.2f speaks about 20% faster than
                // normal.
                tts.setSpeechRate(1.2f);
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

    }

    @Override
    public void onForeground() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AuthManager.ACTION_LOGIN);
        intentFilter.addAction(AuthManager.ACTION_LOGOUT);
        // onBackground unregisters this same receiver object, so the two calls must stay paired.
        registerReceiver(AuthManagerBrocastReceiver, intentFilter);

        // Also binds right away in case the user is already logged in; connectDownloadService does
        // nothing when logged out or already bound.
        connectDownloadService();
    }

    @Override
    public void onBackground() {
        unregisterReceiver(AuthManagerBrocastReceiver);
    }

    @Override
    public void onFinish() {
        // Unbinds before the speech engine is released; tts stays null until onStarted builds a
        // new engine.
        disconnectDownloadService();
        tts.shutdown();
        tts = null;
        mBtAdapter = null;
    }

    public void setIsRegistedReceiver(boolean isRegistedReceiver) {
        this.isRegistedReceiver = isRegistedReceiver;
        if (this.isRegistedReceiver) {
            tryStartBleScanThread();
        } else {
            tryStopBleScanThread();
        }
    }


    public void tryStartBleScanThread() {
        Logger.d(TAG, "start");
    }

    public void tryStopBleScanThread() {
        Logger.d(TAG,"stop");
    }

    public void doTtsWithToastMessage(Context context, String message) {
        // Shows and speaks the same text by passing message as both arguments.
        doTtsAndToastMessage(context, message , message);
    }


    public void doTtsAndToastMessage(Context context, String message, String speechMessage) {
        Utils.showShortToast(context, message);
        // QUEUE_ADD appends to the speech queue, so back-to-back messages play in order instead of
        // cutting each other off.
        tts.speak(speechMessage, TextToSpeech.QUEUE_ADD, null);
    }

    private void registBluetoothStateChangeListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateChangeListener,intentFilter);
    }

    private void unregistBluetoothStateChangeListener() {
        try{
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch makes a repeated call harmless.
            unregisterReceiver(stateChangeListener);
        }catch (Exception ex) {}
    }

    BluetoothStateChangeListener stateChangeListener = new BluetoothStateChangeListener() {
        @Override
        public void onChangedBluetoothState(int state) {
            // STATE_ON starts the scan, STATE_OFF and ERROR stop it, and transitional states such
            // as turning on or off are ignored.
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    tryStartBleScanThread();
                    break;
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.ERROR:
                    tryStopBleScanThread();
                    break;
            }

        }
    };

    private void connectDownloadService() {
        // Binds only when logged in and not already bound, so repeated login broadcasts and
        // foreground events do not stack bindings; BIND_AUTO_CREATE creates the service if it is
        // not running.
        if (AuthManager.isLogin(this) && downloadService == null) {
            Intent intent = new Intent(this, MapDownloadManager.class);
            bindService(intent, downloadConn, BIND_AUTO_CREATE);
        }
    }

    private void disconnectDownloadService() {
        try{
            // unbindService throws IllegalArgumentException when not bound, for example on a
            // logout with no earlier login; the catch swallows it and the field is cleared either
            // way.
            unbindService(downloadConn);
        }catch (Exception ex) {}
        downloadService = null;
    }

    ServiceConnection downloadConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast to LocalBinder works only for an in-process binding; pending listeners get
            // the service as soon as it arrives.
            downloadService = ((MapDownloadManager.LocalBinder) iBinder).getService();
            sendBindListeners(downloadService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the connection is lost, not after unbindService; clearing the field lets
            // connectDownloadService bind again.
            downloadService = null;
        }
    };

    public static MapDownloadManager getNormevelDownloadSerive(Context context) {
        // Goes through the application context, so any context of this app works; returns null
        // while unbound, so callers that need the service can register a bind listener instead.
        return ((FieldNormevel)context.getApplicationContext()).downloadService;
    }

    public interface OnDownloadServiceBindListener {
        void onBind(MapDownloadManager service);
    }
    /**
     * Pending one-shot listeners, null until the first registration; the HashSet drops a repeated
     * registration of the same listener.
     */
    private HashSet<OnDownloadServiceBindListener> bindListeners;
    /**
     * Calls each pending listener with the service and removes it through the iterator, which
     * avoids ConcurrentModificationException and leaves the set empty; call order follows the
     * HashSet and is unspecified.
     */
    public synchronized void sendBindListeners(MapDownloadManager service) {
        if(bindListeners == null) return;
        Iterator<OnDownloadServiceBindListener> iter = bindListeners.iterator();
        while(iter.hasNext()) {
            iter.next().onBind(service);
            iter.remove();
        }
    }

    /**
     * Applications that are not a FieldNormevel are ignored.
     */
    public static void setOnDownloadServiceListener(Application application, OnDownloadServiceBindListener listener) {
        if(application != null && application instanceof FieldNormevel) {
            ((FieldNormevel) application).setOnDownloadServiceListener(listener);
        }
    }

    /**
     * Creates the set even when listener is null, and ignores a null listener. A listener added
     * while the service is already bound is called only on a later bind.
     */
    protected void setOnDownloadServiceListener(OnDownloadServiceBindListener listener) {
        if(bindListeners == null) {
            bindListeners = new HashSet<>();
        }
        if(listener != null){
            bindListeners.add(listener);
        }
    }

    private Tracker mTracker;

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Builds one Tracker from the global_tracker XML config on first use; synchronized so
        // concurrent first calls share the same instance.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }
}
