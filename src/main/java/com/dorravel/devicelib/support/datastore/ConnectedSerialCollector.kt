package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the connected device serial
 *
 * @param T DeviceLibStatus
 * @property emitter the emitter
 */
class ConnectedSerialCollector<T : Any>(private val emitter: FlowCollector<String>) :
    FlowCollector<T> {
    /**
     * T must be DeviceLibStatus; any other value fails the cast with ClassCastException.
     */
    override suspend fun emit(value: T) {
        emitter.emit((value as DeviceLibStatus).connectedGbDeviceSerial)
    }

}
