package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.mtuAndAckWait(): Byte {
    bleManager.requestUserMtu(100)
    // Cleared before the write, so an acknowledgement arriving quickly afterwards is not wiped.
    ackResponse.set(null)
    bleManager.write(GbWatchDevice.serviceUuid to GbWatchDevice.mtuCharacteristic, byteArrayOf(9.toByte()))
    while (true) {
        val response = ackResponse.getAndSet(null)
        if (response != null) {
            return response
        }
        delay(100)
    }
}
