/*
 * Suspends while each location from the service binder's locationFlow goes to a
 * VoiceXLRCUpdateLocation collector for the device.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.LocationService
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

internal suspend fun VoiceXLRCCollectLocationUpdates(
    binder: LocationService.ServiceBinder,
    device: VoiceXLRCDevice,
) {
    binder.locationFlow.collect(VoiceXLRCUpdateLocation(device))
}
