package app.devices.flows

import androidx.compose.runtime.mutableStateOf
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.first

class ConnectionStateRecorder(
    private val service: DorraVelDeviceService,
    private val device: GBDevice
) {
    suspend fun recordConnectionState() {
        // Waits for the first status only. Later changes never reach this entry. Replaces any
        // entry already stored for this device.
        service.deviceConnectionStatusMap[device] = mutableStateOf(device.connectionStatusFlow.first())
    }
}
