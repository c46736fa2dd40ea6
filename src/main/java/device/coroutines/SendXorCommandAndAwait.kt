package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.Companion.calculateXor
import kotlinx.coroutines.delay
import timber.log.Timber

// Sends the XOR checksum of the data as command 1, then polls every 100 ms for the reply byte.
suspend fun GbWatchDevice.SendXorCommandAndAwait(courseSlope: ByteArray): Byte {

    val xor = calculateXor(courseSlope)
    // Logged as a signed value, so 0xFF shows as -1.
    Timber.d("xor ${xor.toInt()}")
    // Cleared first so a stale reply is not taken as this checksum's answer.
    fileTransferReply01.set(null)
    bleManager.write(Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID), byteArrayOf(1, xor))
    while (true) {
        val reply = fileTransferReply01.getAndSet(null)
        if (reply != null) return reply
        delay(100)
    }
}
