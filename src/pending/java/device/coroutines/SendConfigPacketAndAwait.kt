package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.toHex
import kotlinx.coroutines.delay
import timber.log.Timber

// Builds a config packet: [byte:10][int32:offset][byte:mode][int64:currentMillis]
// and polls every 100 ms until a reply byte arrives.
suspend fun GbWatchDevice.SendConfigPacketAndAwait(offset: Int, mode: Int, currentMillis: Long): Byte {

    // The packet totals 1 + 4 + 1 + 8 = 14 bytes, written from position 0.
    configBuffer.clear()
    configBuffer.put(10.toByte())
    configBuffer.putInt(offset)
    // Only the low byte of mode is sent; 300 goes out as 44.
    configBuffer.put(mode.toByte())
    configBuffer.putLong(currentMillis)
    configBuffer.flip()

    val resultString = configBuffer.array().toHex()
    Timber.d(resultString)


    configReply.set(null)
    bleManager.write(Pair(GbWatchDevice.secondaryCharacteristicUuid, GbWatchDevice.secondaryServiceUuid), configBuffer.array())
    while (true) {
        val reply = configReply.getAndSet(null)
        if (reply != null) return reply
        delay(100)
    }
}
