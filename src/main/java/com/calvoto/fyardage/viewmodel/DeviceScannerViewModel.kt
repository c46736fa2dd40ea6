/*
 * Keeps the Compose state for a Bluetooth device scan screen and controls scanning through
 * GBDeviceManager. startScan clears both device maps and replaces any running scan coroutine;
 * stopScan stops the manager scan and that coroutine, and onCleared calls stopScan. The init block
 * launches three loaders and pollers that each receive this ViewModel, all in viewModelScope, so
 * they end when the ViewModel is cleared.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.getSystemService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.bluetoothStatePoller
import app.coroutines.SpeakerAddressLoader
import app.coroutines.StartScanFlow
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class DeviceScannerViewModel(val context: Context) : ViewModel() {

    private var scanJob : Job? = null

    @SuppressLint("MissingPermission")
    fun startScan(type: GBDeviceManager.ScanType) {
        // Both maps are emptied on every start, so a new scan never lists devices from the
        // previous one; stopScan leaves them as they are.
        devices.clear()
        deviceStateMap.clear()
        // 기존 Job이 취소되지 않았으면 취소
        if (scanJob?.isCancelled == false) {
            scanJob?.cancel()
        }
        scanJob = viewModelScope.launch { StartScanFlow(type, this@DeviceScannerViewModel) }
    }

    fun stopScan() {
        GBDeviceManager.stopScan()
        if (scanJob?.isCancelled == false) {
            scanJob?.cancel()
        }
        isScanning.value = false
    }

    data class DeviceState(val isBonded: Boolean, val isRegistered: Boolean)

    val deviceStateMap: SnapshotStateMap<GBDevice, DeviceState> = mutableStateMapOf()
    val devices: SnapshotStateMap<GBDevice, String?> = mutableStateMapOf()
    val isScanning: MutableState<Boolean> = mutableStateOf(false)
    val scanErrorMsgId: MutableState<Int?> = mutableStateOf(null)
    val oddSpeakerDeviceAddress = mutableStateOf<String?>(null)
    val connectingDevice = mutableStateOf<GBDevice?>(null)

    val bluetoothAdapter: BluetoothAdapter? by lazy {
        context.getSystemService<BluetoothManager>()?.adapter
    }

    /**
     * Starts as the adapter's enabled flag at construction, or false when no BluetoothManager or
     * adapter is available.
     */
    val isBtAdapterEnabled = mutableStateOf(bluetoothAdapter?.isEnabled ?: false)

    /**
     * Placed after every property, so all state fields are already initialized when the launched
     * coroutines get this ViewModel.
     */
    init {
        Timber.d("##### DeviceScannerViewModel.init")
        viewModelScope.launch { SpeakerAddressLoader(this@DeviceScannerViewModel).load() }
        viewModelScope.launch { bluetoothStatePoller(this@DeviceScannerViewModel) }
        viewModelScope.launch { DeviceStatePoller(this@DeviceScannerViewModel).poll(this) }
    }

    // 주어진 주소를 가진 본딩된 기기가 있는지 확인
    fun isA2dpBonded(address: String): Boolean =
        GBDeviceManager.getBondedRawDevices().any { it.address == address }

    // 등록된 기기 목록의 첫 값에 기기가 있는지 확인
    suspend fun isRegistered(device: GBDevice): Boolean {
        // Returns false when the manager has no flow or its first emission is null; only that
        // first emission is checked, by equality.
        val registeredDeviceSetFlow = GBDeviceManager.registeredDeviceSetFlow ?: return false
        val registeredDeviceSet = registeredDeviceSetFlow.firstOrNull() ?: return false
        return registeredDeviceSet.any { it == device }
    }

    override fun onCleared() {
        super.onCleared()
        stopScan()
    }

}
