package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

// Sends command 4 with a one-byte argument, then polls every 100 ms for the reply byte.
// A reply of 0 maps to false, 1 to true, anything else to null.
suspend fun GbWatchDevice.SendCommand4AndAwait(arg: Byte): Boolean? {
    settingReply04.set(null)
    bleManager.write(Pair(GbWatchDevice.SETTING_SERVICE_UUID, GbWatchDevice.SETTING_CHARACTERISTIC_UUID), byteArrayOf(4, arg))
    var reply: Byte?
    while (true) {
        // getAndSet consumes the reply, so each answer is returned once. There is no timeout; only
        // cancellation at delay stops the loop.
        reply = settingReply04.getAndSet(null)
        if (reply != null) break
        delay(100)
    }
    return when (reply) {
        0.toByte() -> false
        1.toByte() -> true
        else -> null
    }
}
