/*
 * Supplies the device Bluetooth adapter as a no-argument function, using the library context's
 * Bluetooth system service and returning null when either is unavailable.
 */
package com.valtatix.smartpin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

internal object BluetoothAdapterProvider : () -> BluetoothAdapter? {
    override fun invoke(): BluetoothAdapter? {
        val bluetoothManager =
            SmartPinLib.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return bluetoothManager?.adapter
    }
}
