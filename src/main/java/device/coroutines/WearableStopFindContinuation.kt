/*
 * Suspends until stopFindWatch on the given wearable device returns.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice

internal suspend fun WearableStopFindWatch(
    device: WearableDevice,
) {
    device.stopFindWatch()
}
