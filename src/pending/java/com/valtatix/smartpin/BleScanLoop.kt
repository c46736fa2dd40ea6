/*
 * Runs a low-power BLE scan in repeated cycles until the coroutine is cancelled. A result matching
 * any one of the three filters goes to the scanner's callback. If scanner.scanner is null, no scan
 * starts but the loop still waits.
 */
package com.valtatix.smartpin

import android.annotation.SuppressLint
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.valtatix.smartpin.ble.Scanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.UUID

@SuppressLint("MissingPermission")
private suspend fun CoroutineScope.bleScanLoop(scanner: Scanner) {
    while (isActive) {
        scanner.scanner?.startScan(
            mutableListOf (
                ScanFilter.Builder().setManufacturerData(0xDECA, byteArrayOf()).build(),
                ScanFilter.Builder().setServiceUuid(ParcelUuid(UUID.fromString("0000DECA-0000-1000-8000-00805F9B34FB"))).build(),
                ScanFilter.Builder().setDeviceName("gDevice-beacon").build()
            ),
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build(),
            scanner.scanCallback
        )
        // Each scan cycle lasts 1,500,000 ms, which is 25 minutes. The finally block stops the
        // scan even when cancellation interrupts the delay.
        try {
            delay(1500000L)
        } finally {
            scanner.scanner?.stopScan(scanner.scanCallback)
        }
    }
}
