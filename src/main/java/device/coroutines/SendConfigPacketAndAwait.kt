/*
 * Packs offset, mode and time into the shared configBuffer after a leading 10, logs it as hex,
 * writes it to the file-transfer characteristic, then suspends until fileTransferReply0A holds a
 * reply.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.toHex
import kotlinx.coroutines.delay
import timber.log.Timber

// Builds a config packet: [byte:10][int32:offset][byte:mode][int64:currentMillis]
// and polls every 100 ms until a reply byte arrives.
suspend fun GbWatchDevice.SendConfigPacketAndAwait(offset: Int, mode: Int, currentMillis: Long): Byte {

    configBuffer.clear()
    configBuffer.put(10.toByte())
    configBuffer.putInt(offset)
    // Keeps only the low 8 bits, so a mode of 300 is sent as 44.
    configBuffer.put(mode.toByte())
    configBuffer.putLong(currentMillis)
    configBuffer.flip()

    val resultString = toHex(configBuffer.array())
    Timber.d(resultString)


    // Clearing first keeps a stale reply from ending the wait.
    fileTransferReply0A.set(null)
    bleManager.write(Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID), configBuffer.array())
    while (true) {
        val reply = fileTransferReply0A.getAndSet(null)
        if (reply != null) return reply
        delay(100)
    }
}
