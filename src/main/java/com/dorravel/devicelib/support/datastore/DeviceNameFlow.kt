/*
 * Lazily maps a status flow to name strings each time it is collected.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 Emits the connected device name of each status.
 */
class DeviceNameFlow(
    private val flow: Flow<DeviceLibStatus>
): Flow<String> {

    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        // There is no deduplication, so repeated identical names are all emitted.
        flow.collect(DeviceNameCollector(collector))
    }

}
