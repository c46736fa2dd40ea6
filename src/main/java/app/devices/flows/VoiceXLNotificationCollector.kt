/*
 * Handles button notifications from a VoiceXLRC remote: clicks and long clicks are only logged,
 * while a double click asks every VoiceXLDevice in the service's connection status map to toggle
 * playback.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VoiceXLNotificationCollector(private val service: DorraVelDeviceService) : FlowCollector<VoiceXLRCDevice.Notification> {
    override suspend fun emit(value: VoiceXLRCDevice.Notification) {
        // Every notification is dropped while the service reports no VoiceXL connection.
        if (!service.isVoiceXLConnected()) {
            return
        }
        // Notification types without their own branch reach the empty else and are ignored.
        when (value) {
            is VoiceXLRCDevice.Notification.Click -> {
                Timber.d("Click")
            }
            VoiceXLRCDevice.Notification.LongClick -> {
                Timber.d("LongClick")
            }
            VoiceXLRCDevice.Notification.DoubleClick -> {
                Timber.d("DoubleClick")
                // Keys are copied before the loop, so the map may change while requests are sent
                // without affecting iteration.
                val devices = ArrayList(service.deviceConnectionStatusMap.keys)
                for (device in devices) {
                    // Keys of other device types are skipped, and the stored status value is not
                    // checked.
                    if (device is VoiceXLDevice) {
                        device.requestPlayToggle()
                    }
                }
            }
            else -> {}
        }
    }
}
