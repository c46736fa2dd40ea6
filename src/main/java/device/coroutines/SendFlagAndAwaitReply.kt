package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

// Sends command 2 with a one-byte argument, then polls every 100 ms for the reply byte.
// A reply of 0 maps to false, 1 to true, anything else to null.
suspend fun GbWatchDevice.SendFlagAndAwaitReply(flag: Byte): Boolean? {
    // Cleared before the write so a leftover reply from an earlier call is not taken as this one's
    // answer.
    settingReply02.set(null)
    bleManager.write(Pair(GbWatchDevice.SETTING_SERVICE_UUID, GbWatchDevice.SETTING_CHARACTERISTIC_UUID), byteArrayOf(2, flag))
    var reply: Byte?
    while (true) {
        reply = settingReply02.getAndSet(null)
        if (reply != null) break
        delay(100)
    }
    return when (reply) {
        0.toByte() -> false
        1.toByte() -> true
        else -> null
    }
}
