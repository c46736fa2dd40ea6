/*
 * Requests a 100-byte MTU, sends a single 0x09 byte on the file transfer characteristic, then
 * polls scoreFileMode every 100 ms until a reply byte arrives.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.mtuAndAckWait(): Byte {
    bleManager.requestUserMtu(100)
    // Cleared before the write so an older reply is not returned.
    scoreFileMode.set(null)
    bleManager.write(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID, byteArrayOf(9.toByte()))
    while (true) {
        val response = scoreFileMode.getAndSet(null)
        if (response != null) {
            return response
        }
        delay(100)
    }
}
