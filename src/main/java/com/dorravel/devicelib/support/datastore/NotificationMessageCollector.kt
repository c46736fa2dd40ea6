/*
 * Turns each DeviceLibStatus into its notificationMessage and forwards that string to the wrapped
 * collector.
 */
package com.dorravel.devicelib.support.datastore

import com.dorravel.devicelib.datastore.DeviceLibStatus
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationMessageCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<DeviceLibStatus> {
    override suspend fun emit(value: DeviceLibStatus) {
        // Suspends until downstream handles the value, so the upstream emitter waits as well.
        downstream.emit(value.notificationMessage)
    }
}
