/*
 * Suspends while feeding each item of a VoiceXL device's dataFlow to a VoiceXLResponseHandler
 * built for that device.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLResponseHandler

internal suspend fun VoiceXLCollectDeviceDataFlow(
    device: VoiceXLDevice,
) {
    device.dataFlow.collect(VoiceXLResponseHandler(device))
}
