/*
 * Writes an empty payload to the info characteristic and polls intResponse every 100 ms until an
 * integer reply appears.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.sendEmptyAndAwaitInt(): Int {
    // Cleared before the write so an older value is not returned.
    intResponse.set(null)
    bleManager.write(GbWatchDevice.serviceUuid to GbWatchDevice.infoCharacteristic, byteArrayOf())
    while (true) {
        val response = intResponse.getAndSet(null)
        if (response != null) {
            return response
        }
        delay(100)
    }
}
