package com.calvoto.golfbuddydevicemanager.service.device.base

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.calvoto.golfbuddydevicemanager.support.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.ktx.bondingStateAsFlow
import no.nordicsemi.android.ble.ktx.state.BondState
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.ktx.stateAsFlow
import timber.log.Timber

abstract class GBDevice(val context: Context, val btDevice: BluetoothDevice, val coroutineScope: CoroutineScope) {
    protected var connectionStateJob: Job? = null
    private var bondStateJob: Job? = null

    var autoConnected = false

    /**
     * The name falls back to "Unknown" when the adapter reports none.
     */
    val info: Information = Information(btDevice.address, btDevice.name ?: "Unknown", Common.getDeviceName(this))

    /**
     * With replay = 1, late collectors get the latest state. DROP_OLDEST means emit never suspends
     * and tryEmit always succeeds.
     */
    val bondingStateFlow = MutableSharedFlow<BondState>(replay = 1, extraBufferCapacity = 30, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val connectionStatusFlow = MutableSharedFlow<ConnectionStatus>(replay = 1, extraBufferCapacity = 30, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // A collector that subscribes before connect() sees Disconnected.
        connectionStatusFlow.tryEmit(ConnectionStatus.Disconnected(btDevice))
    }

    internal abstract val bleManager: GBBleManager

    open fun onGattReady() { }

    @Synchronized
    fun connect() {
        Timber.d("connect $btDevice")

        bleManager.apply {
            // Repeated connect() calls, also from several threads at once, run one at a time and
            // reuse the running collector instead of launching a second one.
            if (connectionStateJob?.isActive != true) connectionStateJob = coroutineScope.launch {
                // Forward the manager's connection state as this device's connection status events
                stateAsFlow().collect { state ->
                    when (state) {
                        is ConnectionState.Connecting -> this@GBDevice.connectionStatusFlow.emit(ConnectionStatus.Connecting(btDevice))
                        is ConnectionState.Initializing -> this@GBDevice.connectionStatusFlow.emit(ConnectionStatus.Connected(btDevice))
                        is ConnectionState.Ready -> {
                            // Subscribers are notified before the subclass hook runs.
                            this@GBDevice.connectionStatusFlow.emit(ConnectionStatus.GattReady(btDevice))
                            onGattReady()
                        }
                        is ConnectionState.Disconnecting -> this@GBDevice.connectionStatusFlow.emit(ConnectionStatus.Disconnecting(btDevice))
                        is ConnectionState.Disconnected -> this@GBDevice.connectionStatusFlow.emit(ConnectionStatus.Disconnected(btDevice))
                    }
                }
            }
            if (bondStateJob?.isActive != true) bondStateJob = coroutineScope.launch {
                bondingStateAsFlow().collect { bondingStateFlow.emit(it) }
            }

            // autoConnected is set only in the done callback, so a new request is queued until a
            // connection succeeds. Pending requests are dropped first. The connection retries
            // indefinitely, 500 ms apart. A link already up is left to finish its setup: cancelling
            // it disconnects it for good, while the new request, run before the disconnection is
            // reported, finds it still connected and counts as done.
            if (!autoConnected && !isConnected) {
                Timber.d("!isAutoConnected")

                cancelRequestQueue()
                connect(btDevice).useAutoConnect(true).retry(Int.MAX_VALUE, 500).done { autoConnected = true }.enqueue()
            }
        }
    }

    fun disconnect() {
        // Cleared so the next connect() queues a fresh request.
        autoConnected = false
        bleManager.apply {
            cancelRequestQueue()
            disconnect().enqueue()
        }
    }

    internal open fun dispose() {
        Timber.d("&&&&&& dispose $btDevice")
        autoConnected = false

        bleManager.apply {
            cancelRequestQueue()
            disconnect().enqueue()
            close()
        }
        connectionStateJob?.cancel()
        bondStateJob?.cancel()

        removeBond()
    }

    fun removeBond() {
        try {
            // removeBond is called via reflection; any failure is printed and swallowed.
            val remove = BluetoothDevice::class.java.getMethod("removeBond")
            remove.invoke(btDevice)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Devices compare equal by address only, through Information.equals.
        return other is GBDevice && other.info == this.info
    }

    override fun hashCode(): Int {
        return info.hashCode()
    }

    data class Information(val address: String, val originalName: String, val friendlyName: String) {
        /**
         * Names are ignored; the same address means equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is Information && other.address == this.address
        }
        override fun hashCode(): Int {
            return address.hashCode()
        }
    }
}
