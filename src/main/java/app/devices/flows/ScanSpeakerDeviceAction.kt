package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

/**
 * Performs a scan for the given speaker device.
 */
class ScanSpeakerDeviceAction(
    private val service: DorraVelDeviceService,
    private val device: GBDevice,
) {
    suspend fun perform() {
        // Suspends in the caller's coroutine until the service's scan for this device returns.
        service.scanSpeakerDevice(device)
    }
}
