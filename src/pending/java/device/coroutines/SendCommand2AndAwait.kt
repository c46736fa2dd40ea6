package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

// Sends command 2, then polls every 100 ms until a reply byte arrives.
suspend fun GbWatchDevice.SendCommand2AndAwait(): Byte {
    command2Reply.set(null)
    bleManager.write(Pair(GbWatchDevice.secondaryCharacteristicUuid, GbWatchDevice.secondaryServiceUuid), byteArrayOf(2))
    while (true) {
        val reply = command2Reply.getAndSet(null)
        if (reply != null) return reply
        // Never returns without a reply; a silent device leaves this waiting until the coroutine
        // is cancelled.
        delay(100)
    }
}
