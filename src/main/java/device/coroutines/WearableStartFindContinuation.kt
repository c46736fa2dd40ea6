/*
 * Suspends until startFindWatch on the given wearable device returns.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice

internal suspend fun WearableStartFindWatch(
    device: WearableDevice,
) {
    device.startFindWatch()
}
