package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

// Sends command 11, then polls every 100 ms until a reply byte arrives.
suspend fun GbWatchDevice.SendCommand11AndAwait(): Byte {
    // Reset first so a late reply to an earlier command is not returned here.
    fileTransferReply0B.set(null)
    bleManager.write(Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID), byteArrayOf(11))
    while (true) {
        val reply = fileTransferReply0B.getAndSet(null)
        if (reply != null) return reply
        delay(100)
    }
}
