/*
 * Collects the devices found by the scan repository into a map keyed by Bluetooth address and
 * publishes it through LiveData for the scan list. The callback is registered at construction and
 * removed in onCleared. Scanning starts and stops on request and returns the repository's
 * BluetoothStatus.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel

import android.bluetooth.BluetoothDevice
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorravel.devicelib.GBLaserScanRepository
import com.dorravel.devicelib.support.bluetooth.BluetoothStatus
import com.calvoto.fyardage.util.Logger

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

@HiltViewModel
class GBConnectScanViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val scanRepository: GBLaserScanRepository,
) : ViewModel(), GBLaserScanRepository.Callback {

    /**
     * Because the map is keyed by address, a device seen again replaces its entry with the latest
     * signal strength instead of adding a duplicate.
     */
    private val _devices = mutableMapOf<String, Pair<BluetoothDevice, Int>>()
    val devices = MutableLiveData<MutableMap<String, Pair<BluetoothDevice, Int>>>()

    init {
        scanRepository.addDeviceCallback(this)
    }

    override fun onCleared() {
        super.onCleared()
        scanRepository.removeDeviceCallback(this)
    }

    //section 1 : Scan
    fun startScanDevices(): BluetoothStatus = scanRepository.startScanDevices()

    fun stopScanDevices(): BluetoothStatus = scanRepository.stopScanDevices()

    override fun onFindBluetoothDevice(device: BluetoothDevice, deviceName: String?, rssi: Int) {
        Logger.w("Ames 새 장치를 검색했다.")
        this._devices[device.address] = Pair(device, rssi)
        // setValue requires the main thread, and observers receive the same map instance each time
        // rather than a copy.
        this.devices.value = this._devices
    }
}
