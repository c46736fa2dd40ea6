/*
 * Filters Bluetooth LE scan results by the requested scan types and forwards accepted ones to a
 * producer channel as DeviceFound events. Single and batched results both judge a device by
 * matching its name against four name lists in a fixed order, falling back to a manufacturer-data
 * byte for watch models. An accepted result is added to foundDevices and turned into a managed
 * device by the service binder; only a non-null managed device is sent. A scan failure sends
 * ScanFailed with the platform code and closes the channel.
 */
package com.calvoto.golfbuddydevicemanager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.calvoto.golfbuddydevicemanager.support.Common
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class ScanResultCallback(
    private val scanTypes: List<GBDeviceManager.ScanType>?,
    private val foundDevices: MutableSet<BluetoothDevice>,
    private val scope: ProducerScope<GBDeviceManager.BTScanStatus>
) : ScanCallback() {

    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        // Results without a device name are dropped before any type check.
        val deviceName = result.device.name ?: return
        Timber.d("onScanResult A '${result.device.name}'")
        // A null or empty scanTypes, for which the producer scans for every kind, accepts every
        // named device.
        val validDevice = scanTypes?.takeIf { it.isNotEmpty() }?.let { types ->
            when {
                // The first matching list wins: a name in the voice XL list is judged only against
                // VOICE_XL_DEVICE, even if a later list also holds it.
                deviceName in Common.voiceXlDeviceNames -> types.contains(GBDeviceManager.ScanType.VOICE_XL_DEVICE)
                deviceName in Common.voiceXlRcDeviceNames -> types.contains(GBDeviceManager.ScanType.VOICE_XL_RC_DEVICE)
                deviceName in Common.wearableDeviceNames -> types.contains(GBDeviceManager.ScanType.WEARABLE_DEVICE)
                deviceName in Common.l20DeviceNames -> types.contains(GBDeviceManager.ScanType.L20_DEVICE)
                else -> {
                    // Unnamed models are recognised by the first byte of their manufacturer data
                    val firstByte = result.scanRecord?.getManufacturerSpecificData(0xDECA)?.getOrNull(0)
                    // The byte comes from manufacturer data under id 0xDECA; missing data or any
                    // other first byte rejects the result.
                    if (firstByte != null && firstByte == 0x0A.toByte()) {
                        types.contains(GBDeviceManager.ScanType.GB_WATCH_DEVICE)
                    } else {
                        false
                    }
                }
            }
        } ?: true
        Timber.d("onScanResult validDevice $validDevice")
        if (GBDeviceManager.serviceBinder != null && validDevice) {
            Timber.d("onScanResult B ${GBDeviceManager.serviceBinder != null}")
            // The device is recorded here even when the binder later returns null for it.
            foundDevices.add(result.device)

            val device = GBDeviceManager.serviceBinder?.createManagedDevice(result)
            if (device != null) {
                scope.trySend(GBDeviceManager.BTScanStatus.DeviceFound(result, device))
                return
            }
            Timber.d("onScanResult D")
        }
    }

    @SuppressLint("MissingPermission")
    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        super.onBatchScanResults(results)
        Timber.d("onBatchScanResults")
        results.forEach { result ->
            val deviceName = result.device.name
            // As in onScanResult, a null or empty scanTypes accepts every named result, but a
            // missing name is not skipped first.
            val validDevice = (scanTypes.isNullOrEmpty() && deviceName != null) || when {
                deviceName in Common.voiceXlDeviceNames -> scanTypes?.contains(GBDeviceManager.ScanType.VOICE_XL_DEVICE) ?: false
                deviceName in Common.voiceXlRcDeviceNames -> scanTypes?.contains(GBDeviceManager.ScanType.VOICE_XL_RC_DEVICE) ?: false
                deviceName in Common.wearableDeviceNames -> scanTypes?.contains(GBDeviceManager.ScanType.WEARABLE_DEVICE) ?: false
                deviceName in Common.l20DeviceNames -> scanTypes?.contains(GBDeviceManager.ScanType.L20_DEVICE) ?: false
                else -> {
                    val firstByte = result.scanRecord?.getManufacturerSpecificData(0xDECA)?.getOrNull(0)
                    val valid = firstByte != null && firstByte == 0x0A.toByte()
                    val typeValid = scanTypes?.contains(GBDeviceManager.ScanType.GB_WATCH_DEVICE) ?: false
                    valid && typeValid
                }
            }
            if (GBDeviceManager.serviceBinder != null && validDevice) {
                Timber.d("onScanResult B ${GBDeviceManager.serviceBinder != null}")
                foundDevices.add(result.device)

                val device = GBDeviceManager.serviceBinder?.createManagedDevice(result)
                if (device != null) {
                    scope.trySend(GBDeviceManager.BTScanStatus.DeviceFound(result, device))
                    // Moves on to the next result; a plain return here would leave
                    // onBatchScanResults and drop the rest of the batch.
                    return@forEach
                }
                Timber.d("onScanResult D")
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        Timber.d("onScanFailed")
        scope.trySend(GBDeviceManager.BTScanStatus.ScanFailed(errorCode))
        // Closing ends the collector's stream; later trySend calls on this channel, including the
        // producer's final status, are not delivered.
        scope.close()
    }
}
