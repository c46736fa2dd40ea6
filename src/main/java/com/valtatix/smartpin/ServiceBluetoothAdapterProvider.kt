/*
 * Gets the Bluetooth adapter from the service's system BluetoothManager. It yields null if that
 * service is missing or has no adapter.
 */
package com.valtatix.smartpin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

internal class ServiceBluetoothAdapterProvider(private val service: SmartPinService) : () -> BluetoothAdapter? {
    override fun invoke(): BluetoothAdapter? {
        return (service.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    }
}
