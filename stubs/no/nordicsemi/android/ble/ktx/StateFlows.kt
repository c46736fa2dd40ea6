/*
 * Stand-in for stateAsFlow() and bondingStateAsFlow() of Nordic's ble-ktx (not served), over the
 * served no.nordicsemi.android.ble:ble:2.7.5: each manager gets one state flow fed by its connection
 * and bonding observers. An observer the manager already has keeps receiving every call.
 */
package no.nordicsemi.android.ble.ktx

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ktx.state.BondState
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.observer.BondingObserver
import no.nordicsemi.android.ble.observer.ConnectionObserver

private val connectionStates = WeakHashMap<BleManager, MutableStateFlow<ConnectionState>>()
private val bondStates = WeakHashMap<BleManager, MutableStateFlow<BondState>>()

fun BleManager.stateAsFlow(): StateFlow<ConnectionState> = synchronized(connectionStates) {
    connectionStates.getOrPut(this) {
        val flow = MutableStateFlow(
            when {
                isReady -> ConnectionState.Ready
                connectionState == BluetoothProfile.STATE_CONNECTED -> ConnectionState.Initializing
                connectionState == BluetoothProfile.STATE_CONNECTING -> ConnectionState.Connecting
                else -> ConnectionState.Disconnected(ConnectionObserver.REASON_UNKNOWN)
            }
        )
        val previous = connectionObserver
        setConnectionObserver(object : ConnectionObserver {
            override fun onDeviceConnecting(device: BluetoothDevice) {
                previous?.onDeviceConnecting(device)
                flow.value = ConnectionState.Connecting
            }

            override fun onDeviceConnected(device: BluetoothDevice) {
                previous?.onDeviceConnected(device)
                flow.value = ConnectionState.Initializing
            }

            override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
                previous?.onDeviceFailedToConnect(device, reason)
                flow.value = ConnectionState.Disconnected(reason)
            }

            override fun onDeviceReady(device: BluetoothDevice) {
                previous?.onDeviceReady(device)
                flow.value = ConnectionState.Ready
            }

            override fun onDeviceDisconnecting(device: BluetoothDevice) {
                previous?.onDeviceDisconnecting(device)
                flow.value = ConnectionState.Disconnecting
            }

            override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                previous?.onDeviceDisconnected(device, reason)
                flow.value = ConnectionState.Disconnected(reason)
            }
        })
        flow
    }
}

fun BleManager.bondingStateAsFlow(): StateFlow<BondState> = synchronized(bondStates) {
    bondStates.getOrPut(this) {
        val flow = MutableStateFlow(
            when (bluetoothDevice?.bondState) {
                BluetoothDevice.BOND_BONDED -> BondState.Bonded
                BluetoothDevice.BOND_BONDING -> BondState.Bonding
                else -> BondState.NotBonded
            }
        )
        val previous = bondingObserver
        setBondingObserver(object : BondingObserver {
            override fun onBondingRequired(device: BluetoothDevice) {
                previous?.onBondingRequired(device)
                flow.value = BondState.Bonding
            }

            override fun onBonded(device: BluetoothDevice) {
                previous?.onBonded(device)
                flow.value = BondState.Bonded
            }

            override fun onBondingFailed(device: BluetoothDevice) {
                previous?.onBondingFailed(device)
                flow.value = BondState.NotBonded
            }
        })
        flow
    }
}
