/*
 * Supplies the adapter's BLE advertiser on demand, or null when there is no adapter or it yields
 * none.
 */
package com.valtatix.smartpin

import android.bluetooth.le.BluetoothLeAdvertiser
import com.valtatix.smartpin.ble.Advertiser

class BluetoothLeAdvertiserProvider(
    private val advertiser: Advertiser
) : Function0<BluetoothLeAdvertiser?>{
    override fun invoke() : BluetoothLeAdvertiser? {
        return advertiser.adapter?.bluetoothLeAdvertiser
    }
}
