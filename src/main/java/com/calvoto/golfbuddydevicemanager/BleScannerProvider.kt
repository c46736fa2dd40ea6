/*
 * Supplies the adapter's current BLE scanner on each call, through a shared singleton function
 * object.
 */
package com.calvoto.golfbuddydevicemanager

import android.bluetooth.le.BluetoothLeScanner

class BleScannerProvider : () -> BluetoothLeScanner? {
    companion object {
        val instance = BleScannerProvider()
    }
    override fun invoke(): BluetoothLeScanner? {
        return GBDeviceManager.bluetoothAdapter.bluetoothLeScanner
    }
}
