/*
 * Discards any pending byteResponse value, then polls every 100 ms and returns the first byte set
 * afterwards. It sends nothing itself.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.awaitByteResponse(): Byte {
    byteResponse.set(null)
    while (true) {
        val response = byteResponse.getAndSet(null)
        if (response != null) {
            return response
        }
        delay(100)
    }
}
