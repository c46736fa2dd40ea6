/*
 * Exposes a status flow as a flow of connected device serials, emitting one string for each status
 * the source emits.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map the emission to connected device serial
 */
class ConnectedSerialFlowCopy(private val source: Flow<DeviceLibStatus>) : Flow<String> {

    /**
     * Each call collects the source again, with ConnectedSerialCollector reading the serial from
     * each status.
     */
    override suspend fun collect(emit: FlowCollector<String>) {
        source.collect(
            ConnectedSerialCollector(emit)
        )
    }
}
