/*
 * Abstract receiver: subclasses get the Bluetooth adapter state from each state-change broadcast.
 */
package com.calvoto.fyardage.maker;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of BluetoothAdapter.ACTION_STATE_CHANGED that hands the new adapter state on.
 */
public abstract class BluetoothStateChangeListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions reaching this receiver are ignored.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // An intent without EXTRA_STATE reports BluetoothAdapter.ERROR instead of a state.
            onChangedBluetoothState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        }
    }

    public abstract void onChangedBluetoothState(int state);
}
