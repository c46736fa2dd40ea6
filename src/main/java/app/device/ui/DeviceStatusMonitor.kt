/*
 * Mirrors a device's connection-status flow into Compose state: monitor suspends while collecting
 * and writes every emitted status, null included, into statusState.
 */
package app.device.ui

import androidx.compose.runtime.MutableState
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.FlowCollector

private class DeviceStatusMonitor(
    private val device: GBDevice?,
    private val statusState: MutableState<ConnectionStatus?>
) {

    suspend fun monitor() {
        // With no device it returns at once, leaving statusState unchanged.
        val flow = device?.connectionStatusFlow ?: return
        flow.collect(object : FlowCollector<ConnectionStatus?> {
            override suspend fun emit(value: ConnectionStatus?): Unit {
                statusState.value = value
            }
        })
    }
}
