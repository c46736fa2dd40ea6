/*
 * Stores a snapshot of one device's connection status in the service's status map, wrapped in
 * Compose state.
 */
package app.devices.flows

import androidx.compose.runtime.mutableStateOf
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.first

class ConnectionStateTracker(
    private val service: DorraVelDeviceService,
    private val device: GBDevice
) {
    suspend fun trackConnectionState() {
        // first() suspends until one status arrives and then stops collecting, so later changes
        // never update this entry.
        service.deviceConnectionStatusMap[device] = mutableStateOf(device.connectionStatusFlow.first())
    }
}
