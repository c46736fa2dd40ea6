package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

// Sends command 11, then polls every 100 ms until a reply byte arrives.
suspend fun GbWatchDevice.SendCommand11AndAwait(): Byte {
    // Reset first so a late reply to an earlier command is not returned here.
    command11Reply.set(null)
    bleManager.write(Pair(GbWatchDevice.secondaryCharacteristicUuid, GbWatchDevice.secondaryServiceUuid), byteArrayOf(11))
    while (true) {
        val reply = command11Reply.getAndSet(null)
        if (reply != null) return reply
        delay(100)
    }
}
