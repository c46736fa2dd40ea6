/*
 * Turns each ACTION_MARKER broadcast into a SmartMarker and hands it to the subclass's
 * receviedMarker. A subclass instance is added with registSmartMarkerReceiver and removed with
 * unregistSmartMarkerReceiver. isRegistedDeviceID lets the subclass compare the marker with the
 * number saved in the settings.
 */
package com.calvoto.fyardage.maker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.configuration.PrefConfigurationStore;

/**
 * Receives the smart marker presses (ACTION_MARKER with the marker's device id and long-press
 * flag) and hands each on as a SmartMarker.
 */
public abstract class SmartMarkerReceiver extends BroadcastReceiver {
    public static final String ACTION_MARKER = "com.calvoto.fyardage.maker.ACTION_MARKER";
    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_LONG_CLICK = "longClick";

    public static void registSmartMarkerReceiver(Context context, SmartMarkerReceiver receiver) {
        // Registered as not exported, so broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ACTION_MARKER), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unregistSmartMarkerReceiver(Context context, SmartMarkerReceiver receiver) {
        // Any exception while unregistering is swallowed. Removing a receiver that was never
        // registered, or was already removed, therefore returns quietly.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a device id gives -1, and one without the long-press flag gives
        // false.
        receviedMarker(context, new SmartMarker(intent.getIntExtra(EXTRA_DEVICE_ID, -1), intent.getBooleanExtra(EXTRA_LONG_CLICK, false)));
    }

    /** True when the marker is the one registered in the settings (PrefConfigurationStore.MarkerNo). */
    public boolean isRegistedDeviceID(Context context, SmartMarker marker) {
        String markerNo = PrefConfigurationStore.MarkerNo.getObjectValue(context, String.class);
        // The saved number is text, so the id is compared as its decimal string: device id 12
        // matches "12" but not "012". When no number is saved the result is false.
        return markerNo != null && markerNo.equals(Integer.toString(marker.getDeviceId()));
    }

    public abstract void receviedMarker(Context context, SmartMarker marker);
}
