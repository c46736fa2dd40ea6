/*
 * Lazily maps a status flow to serial strings each time it is collected.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 Emits the connected device serial of each status.
 */
class DeviceSerialFlow(
    private val flow: Flow<DeviceLibStatus>
): Flow<String> {

    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        // Runs in the caller's coroutine context, since no dispatcher is switched here.
        flow.collect(DeviceSerialCollector(collector))
    }

}
