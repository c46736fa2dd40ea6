/*
 * Returns the BLE scanner of the scanner's Bluetooth adapter, or null when the adapter is null or
 * Android reports no LE scanner.
 */
package com.valtatix.smartpin

import android.bluetooth.le.BluetoothLeScanner
import com.valtatix.smartpin.ble.Scanner

class BluetoothScannerProvider(
    private val scanner: Scanner
) : () -> BluetoothLeScanner? {

    override fun invoke(): BluetoothLeScanner? {
        return this.scanner.adapter?.bluetoothLeScanner
    }
}
