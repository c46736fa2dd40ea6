/*
 * Models a Bluetooth device's connection events as a closed set of cases. Each case passes its
 * device to the shared device property, so callers can read the device without matching the case.
 * Only the failure case adds an integer reason code.
 */
package com.calvoto.golfbuddydevicemanager.service.device.base

import android.bluetooth.BluetoothDevice

sealed class ConnectionStatus(val device: BluetoothDevice) {
    data class Connected(val eventDevice: BluetoothDevice) : ConnectionStatus(eventDevice)
    data class Disconnected(val eventDevice: BluetoothDevice) : ConnectionStatus(eventDevice)
    data class Connecting(val eventDevice: BluetoothDevice) : ConnectionStatus(eventDevice)
    data class Disconnecting(val eventDevice: BluetoothDevice) : ConnectionStatus(eventDevice)
    data class DeviceFailedToConnect(val eventDevice: BluetoothDevice, val reason: Int) : ConnectionStatus(eventDevice)
    data class ConnectionRefused(val eventDevice: BluetoothDevice) : ConnectionStatus(eventDevice)
    data class GattReady (val eventDevice: BluetoothDevice) : ConnectionStatus(eventDevice)
}
