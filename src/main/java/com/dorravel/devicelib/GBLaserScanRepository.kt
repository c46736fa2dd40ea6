/*
 * Hands BluetoothScanner a fixed list of laser device names and forwards each device it reports to
 * the callbacks managed through the add and remove methods. It also resolves the last connected
 * laser device from an address stored in DeviceLibStatusDataStore. The start and stop calls pass
 * straight through to the scanner and return its BluetoothStatus.
 */
package com.dorravel.devicelib

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.dorravel.devicelib.support.bluetooth.BluetoothScanner
import com.dorravel.devicelib.support.bluetooth.BluetoothStatus
import com.dorravel.devicelib.support.datastore.DeviceLibStatusDataStore

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class GBLaserScanRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    interface Callback {
        fun onFindBluetoothDevice(device: BluetoothDevice, deviceName: String?, rssi: Int)
    }

    /**
     * The data store is fetched only on first access, which happens in getLastConnectedDevice.
     */
    private val dataStore by lazy { DeviceLibStatusDataStore.getInstance(context) }

    private val callbacks: MutableSet<Callback> = mutableSetOf()

    private val scanner =
        BluetoothScanner(
            context = context,
            searchingDeviceNames = arrayListOf("DORRAVEL aim L20", "aim L20", "L20"),
            onFindBluetoothDeviceCallback = { device, deviceName, rssi ->
                callbacks.forEach {
                    it.onFindBluetoothDevice(device, deviceName, rssi)
                }
            },
        )

    fun addDeviceCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun getLastConnectedDevice(): BluetoothDevice? =
        dataStore.lastConnectedLaserDeviceAddress.let {
            // A blank stored address, whether empty or only whitespace, returns null without
            // consulting the scanner. Any other value goes to scanner.getBondedDevice, and its
            // result is returned unchanged.
            if (it.isBlank()) null else scanner.getBondedDevice(it)
        }

    fun removeDeviceCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun startScanDevices(): BluetoothStatus = scanner.startScanDevices()

    fun stopScanDevices(): BluetoothStatus = scanner.stopScanDevices()
}
