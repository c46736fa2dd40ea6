/*
 * Feeds every notification from a VoiceXLRC device into VoiceXLNotificationCollector.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

class NotificationObserver(private val device: VoiceXLRCDevice, private val service: DorraVelDeviceService) {
    suspend fun observeNotifications() {
        // A fresh collector bound to the same service is made on each call; this suspends while
        // collection runs.
        device.notificationFlow.collect(VoiceXLNotificationCollector(service))
    }
}
