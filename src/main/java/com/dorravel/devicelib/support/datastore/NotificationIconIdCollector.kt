/*
 * Turns each DeviceLibStatus into its notificationIconId and forwards that Int to the wrapped
 * collector.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationIconIdCollector(
    private val downstream: FlowCollector<Int>
): FlowCollector<DeviceLibStatus> {
    override suspend fun emit(value: DeviceLibStatus) {
        // Suspends until downstream handles the value, so the upstream emitter waits as well.
        downstream.emit(value.notificationIconId)
    }
}
