/*
 * Ties one remote device's notification flow to a VoiceNotificationCollector, so observe suspends
 * while that device's notifications are handled.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

class VoiceNotificationObserver(
    private val device: VoiceXLRCDevice,
    private val service: DorraVelDeviceService,
) {
    suspend fun observe() {
        device.notificationFlow.collect(VoiceNotificationCollector(service))
    }
}
