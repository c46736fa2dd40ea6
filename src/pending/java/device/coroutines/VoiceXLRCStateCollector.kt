/*
 * Suspends while each item of a VoiceXLRC device's dataFlow goes to a
 * VoiceXLRCDeviceMatchCollector for that device.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDeviceMatchCollector

internal suspend fun VoiceXLRCCollectDeviceDataFlow(
    device: VoiceXLRCDevice,
) {
    device.dataFlow.collect(VoiceXLRCDeviceMatchCollector(device))
}
