/*
 * Forwards each received status downstream as its connected device serial.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.FlowCollector

class DeviceSerialCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DeviceLibStatus> {

    override suspend fun emit(value: DeviceLibStatus) {
        // Emitting suspends the upstream status flow until downstream is done.
        collector.emit(value.connectedGbDeviceSerial)
    }

}
