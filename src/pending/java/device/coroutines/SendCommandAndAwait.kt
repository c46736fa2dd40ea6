package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.sendCommandAndAwait(): Byte {
    // Clear before the write: a stale value would return at once, and clearing afterwards could
    // drop the reply.
    commandResponse.set(null)
    bleManager.write(GbWatchDevice.commandService to GbWatchDevice.commandCharacteristic, byteArrayOf(0x0D.toByte()))
    while (true) {
        val response = commandResponse.getAndSet(null)
        if (response != null) {
            return response
        }
        delay(100)
    }
}
