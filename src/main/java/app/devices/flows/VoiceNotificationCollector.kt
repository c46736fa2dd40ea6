/*
 * Reacts to button notifications from a remote device, but only while the service reports a
 * VoiceXL connection. Clicks and long clicks are only logged. A double click sends a play toggle
 * request to each VoiceXL device in the service's connection status map.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handles Notification events emitted by the VoiceXLRCDevice.
 */
class VoiceNotificationCollector(private val service: DorraVelDeviceService) : FlowCollector<VoiceXLRCDevice.Notification> {
    override suspend fun emit(value: VoiceXLRCDevice.Notification) {
        // Notifications that arrive while no VoiceXL is connected are dropped, double clicks
        // included.
        if (!service.isVoiceXLConnected()) return

        when (value) {
            is VoiceXLRCDevice.Notification.Click -> {
                Timber.d("Click")
            }
            VoiceXLRCDevice.Notification.LongClick -> {
                Timber.d("LongClick")
            }
            VoiceXLRCDevice.Notification.DoubleClick -> {
                Timber.d("DoubleClick")
                // Iterate over a snapshot of the devices, the map may change while suspended
                service.deviceConnectionStatusMap.map { it.key }.forEach { gbDevice: GBDevice ->
                    if (gbDevice is VoiceXLDevice) {
                        gbDevice.requestPlayToggle()
                    }
                }
            }
            else -> {}
        }
    }
}
