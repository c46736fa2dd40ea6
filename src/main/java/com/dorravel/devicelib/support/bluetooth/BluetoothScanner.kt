/*
 * Wraps Android BLE scanning. startScanDevices and stopScanDevices check the adapter state first,
 * touch the scanner only when Bluetooth is on, and return that state to the caller. Single and
 * batched results from the shared scanCallback pass through one address-and-name filter before
 * reaching the constructor's callback with the device, name and RSSI. Stopping needs the same
 * callback object that started the scan, so it is held as a field.
 */
package com.dorravel.devicelib.support.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 * Scans report only devices whose name is in searchingDeviceNames, exactly and case-sensitively.
 */
@SuppressLint("MissingPermission")
class BluetoothScanner(
    private val context: Context,
    private val searchingDeviceNames: List<String>,
    onFindBluetoothDeviceCallback: (BluetoothDevice, String?, Int) -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Resolved on first use without synchronization; null means the device has no Bluetooth
     * adapter, which checkBluetoothStatus reports as NOT_SUPPORTED.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy(mode = LazyThreadSafetyMode.NONE) {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    private val bleScanner: BluetoothLeScanner? by lazy(mode = LazyThreadSafetyMode.NONE) {
        bluetoothAdapter?.bluetoothLeScanner
    }

    /**
     * The 50 ms report delay makes the platform deliver results in batches through
     * onBatchScanResults rather than one at a time.
     */
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        .setReportDelay(50)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .build()

    private val scanCallback = object : ScanCallback() {
        private fun processScanResult(result: ScanResult) {
            if (result.device.address != null) {
                // The device's cached name is preferred, with the scan record's advertised name as
                // the fallback; a null name never matches the list.
                val deviceName = if(result.device.name != null) result.device.name else result.scanRecord?.deviceName
                if (searchingDeviceNames.contains(deviceName)) {
                    onFindBluetoothDeviceCallback.invoke(result.device,deviceName,result.rssi)
                }
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            results?.forEach {
                processScanResult(it)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.d("Device Scan Failed! $errorCode")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            Timber.d("Device $result searched!")
            result?.let {
                processScanResult(it)
            }
        }
    }

    private fun checkBluetoothStatus(): BluetoothStatus {
        return when {
            bluetoothAdapter == null -> BluetoothStatus.NOT_SUPPORTED
            // Reached only with a non-null adapter, since the branch above catches null.
            bluetoothAdapter!!.isEnabled -> BluetoothStatus.BLUETOOTH_ON
            else -> BluetoothStatus.BLUETOOTH_OFF
        }
    }

    internal fun getBondedDevice(
        deviceAddr: String
    ): BluetoothDevice? {
        val bluetoothStatus = checkBluetoothStatus()

        return if (bluetoothStatus == BluetoothStatus.BLUETOOTH_ON) {
            // If several bonded devices share the address, the last one wins; no match, or
            // Bluetooth not on, yields null.
            bluetoothAdapter?.bondedDevices?.lastOrNull { device ->
                device.address == deviceAddr
            }?.let { bondedDevice ->
                bondedDevice
            }
        } else null
    }

    internal fun startScanDevices(): BluetoothStatus {
        val bluetoothStatus = checkBluetoothStatus()

        if (bluetoothStatus == BluetoothStatus.BLUETOOTH_ON) {
            // No scan filters are passed, so every advertisement is reported and filtering happens
            // in processScanResult; a null scanner starts nothing, yet BLUETOOTH_ON is still
            // returned.
            bleScanner?.startScan(null,scanSettings,scanCallback)
        }

        return bluetoothStatus
    }

    internal fun stopScanDevices(): BluetoothStatus {
        val bluetoothStatus = checkBluetoothStatus()

        if (bluetoothStatus == BluetoothStatus.BLUETOOTH_ON) {
            bleScanner?.stopScan(scanCallback)
        }

        return bluetoothStatus
    }
}
