/*
 * Presents an upstream DeviceLibStatus flow as a flow of connectedGbDeviceName strings, one per
 * status.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedGbDeviceNameFlow(
    private val upstream: Flow<DeviceLibStatus>
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect starts its own upstream collection with a new mapping collector, and
        // nothing is buffered or deduplicated.
        upstream.collect(ConnectedGbDeviceNameCollector(collector))
    }
}
