package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits a string mapped from each device status
 *
 */
class ConnectedSerialFlow(private val source: Flow<DeviceLibStatus>) : Flow<String> {
    /**
     * Each collect call runs a separate collection of source; nothing is shared between
     * collectors.
     */
    override suspend fun collect(emit: FlowCollector<String>) {
        source.collect(
            ConnectedSerialMapper(emit)
        )
    }
}
