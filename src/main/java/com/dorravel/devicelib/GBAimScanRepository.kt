/*
 * Hands BluetoothScanner a fixed list of device names and forwards each device it reports to every
 * registered Callback. Callers add or remove callbacks directly on the public callbacks set. The
 * start and stop calls pass straight through to the scanner and return its BluetoothStatus.
 */
package com.dorravel.devicelib

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.dorravel.devicelib.support.bluetooth.BluetoothScanner
import com.dorravel.devicelib.support.bluetooth.BluetoothStatus

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class GBAimScanRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    interface Callback {
        fun onFindBluetoothDevice(device: BluetoothDevice, deviceName: String?, rssi: Int)
    }

    val callbacks: MutableSet<Callback> = mutableSetOf()

    /**
     * Before dispatch, toList copies the callback set, so a callback that adds or removes itself
     * during a notification does not disturb the loop.
     */
    private val scanner =
        BluetoothScanner(
            context = context,
            searchingDeviceNames = arrayListOf("V10", "W10", "aim W10", "W11", "W11P", "WTX", "WTX-S19W", "LOVEWIN-S19W", "VTX", "VTx", "VOICE3", "VOICEX", "VOICE", "voice"),
            onFindBluetoothDeviceCallback = { device, deviceName, rssi ->
                callbacks.toList().forEach {
                    it.onFindBluetoothDevice(device, deviceName, rssi)
                }
            },
        )

    fun startScanDevices(): BluetoothStatus = scanner.startScanDevices()

    fun stopScanDevices(): BluetoothStatus = scanner.stopScanDevices()
}
