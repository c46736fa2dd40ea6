/*
 * Runs one Bluetooth LE scan inside a channel producer and emits its progress as BTScanStatus
 * values. It checks permissions by API level and the adapter state, then builds filters from the
 * requested types. It starts the scan with a ScanResultCallback that sends DeviceFound into the
 * same channel, and waits up to 600 half-second steps. The run block yields one final status,
 * which is sent before the channel closes. The scanActive flag is shared with StopScanAction and
 * set just before startScan, so stopping on cancel or close calls stopScan only once a scan has
 * begun.
 */
package com.calvoto.golfbuddydevicemanager

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.calvoto.golfbuddydevicemanager.GBDeviceManager.BTScanStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

suspend fun ProducerScope<GBDeviceManager.BTScanStatus>.scanProducer(
    scanTypes: List<GBDeviceManager.ScanType>?
) {
    val scanActive = Ref.BooleanRef()
    val status = run {
        val sdkInt = Build.VERSION.SDK_INT
        // API 31 and up needs connect, scan and fine location all granted; 29 and 30 need fine
        // location; older levels accept either fine or coarse location.
        val hasPermission = when {
            sdkInt >= 31 ->
                ContextCompat.checkSelfPermission(
                    GBDeviceManager.context, Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        GBDeviceManager.context, Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        GBDeviceManager.context, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
            sdkInt >= 29 ->
                ContextCompat.checkSelfPermission(
                    GBDeviceManager.context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            else ->
                ContextCompat.checkSelfPermission(
                    GBDeviceManager.context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        GBDeviceManager.context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }

        // Missing permission ends the block with ScanFailed(4) before any flag or callback is
        // touched.
        if (!hasPermission) {
            return@run BTScanStatus.ScanFailed(4)
        }

        GBDeviceManager.isScanning = false
        val foundDevices: MutableSet<BluetoothDevice> = mutableSetOf()
        // Stored globally so StopScanAction can hand the same callback to stopScan later.
        GBDeviceManager.scanCallback = ScanResultCallback(scanTypes, foundDevices, this)
        when(GBDeviceManager.checkBluetoothStatus()) {
            GBDeviceManager.BluetoothStatus.BLUETOOTH_OFF -> {
                return@run BTScanStatus.BTOff
            }
            GBDeviceManager.BluetoothStatus.BLUETOOTH_ON -> {
            }
            else -> {
                return@run BTScanStatus.NotSupported
            }
        }
        Timber.d("startScan")
        trySend(BTScanStatus.ScanStarted)
        // From here on, StopScanAction will stop the scan and clear the callback.
        scanActive.element = true
        val scanFilters = mutableListOf<ScanFilter>()
        // Each requested type adds its own filter list, so a type listed twice adds its filters
        // twice; null or empty scanTypes uses all five lists.
        if (!scanTypes.isNullOrEmpty()) {
            scanTypes.forEach { type ->
                scanFilters.addAll(
                    when (type) {
                        GBDeviceManager.ScanType.L20_DEVICE -> GBDeviceManager.l20ScanFilters
                        GBDeviceManager.ScanType.WEARABLE_DEVICE -> GBDeviceManager.wearableScanFilters
                        GBDeviceManager.ScanType.VOICE_XL_DEVICE -> GBDeviceManager.voiceXlScanFilters
                        GBDeviceManager.ScanType.VOICE_XL_RC_DEVICE -> GBDeviceManager.voiceXlRcScanFilters
                        GBDeviceManager.ScanType.GB_WATCH_DEVICE -> GBDeviceManager.GBWatchScanFilters
                    }
                )
            }
        } else {
            scanFilters.addAll(GBDeviceManager.wearableScanFilters)
            scanFilters.addAll(GBDeviceManager.l20ScanFilters)
            scanFilters.addAll(GBDeviceManager.voiceXlScanFilters)
            scanFilters.addAll(GBDeviceManager.voiceXlRcScanFilters)
            scanFilters.addAll(GBDeviceManager.GBWatchScanFilters)
        }

        GBDeviceManager.scanCallback?.let {
            GBDeviceManager.bleScanner.startScan(
                scanFilters,
                GBDeviceManager.scanSettings,
                it
            )
            GBDeviceManager.isScanning = true

            try {
                // If isScanning turns false mid-wait, the remaining iterations skip the delay, so
                // the loop ends almost at once instead of running the full 600 × 500 ms.
                repeat(600) { //scan 총 5분
                    if (GBDeviceManager.isScanning) {
                        delay(500)
                    }
                }
            } catch (e: CancellationException) {
                // Stops the platform scan before rethrowing, so a cancelled collector does not
                // leave the scan running.
                StopScanAction(scanActive)()
                throw e
            }
            GBDeviceManager.isScanning = false
        }

        BTScanStatus.ScanStopped
    }

    // Every outcome is sent and the channel closed; awaitClose then runs StopScanAction, which
    // calls stopScan only if scanActive was set.
    trySend(status)
    close()

    awaitClose(StopScanAction(scanActive))
}
