package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

// Sends command 2, then polls every 100 ms until a reply byte arrives.
suspend fun GbWatchDevice.SendCommand2AndAwait(): Byte {
    fileTransferReply02.set(null)
    bleManager.write(Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID), byteArrayOf(2))
    while (true) {
        val reply = fileTransferReply02.getAndSet(null)
        if (reply != null) return reply
        // Never returns without a reply; a silent device leaves this waiting until the coroutine
        // is cancelled.
        delay(100)
    }
}
