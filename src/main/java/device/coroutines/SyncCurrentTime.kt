/*
 * Writes the local clock to the setting characteristic as a 0x0A command, then polls
 * settingReply0A every 100 ms and returns the first reply byte.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.toHex
import kotlinx.coroutines.delay
import timber.log.Timber
import java.time.LocalDateTime

suspend fun GbWatchDevice.syncCurrentTime(): Boolean {
    settingReply0A.set(null)
    val now = LocalDateTime.now()
    // Resets the position so the message starts at index 0.
    timeBuffer.clear()
    // The layout is the command byte, a two-byte year, then one byte each for month, day, hour,
    // minute and second, eight bytes in all.
    timeBuffer.put(0x0A.toByte())
    // The year is written in the buffer's byte order, so 2024 takes two bytes.
    timeBuffer.putShort(now.year.toShort())
    timeBuffer.put(now.monthValue.toByte())
    timeBuffer.put(now.dayOfMonth.toByte())
    timeBuffer.put(now.hour.toByte())
    timeBuffer.put(now.minute.toByte())
    timeBuffer.put(now.second.toByte())
    timeBuffer.flip()
    Timber.d("currentTimeBuffer ${toHex(timeBuffer.array())}")
    bleManager.write(GbWatchDevice.SETTING_SERVICE_UUID to GbWatchDevice.SETTING_CHARACTERISTIC_UUID, timeBuffer.array())

    while (true) {
        // Taking and clearing the slot means each reply is returned only once.
        val result = settingReply0A.getAndSet(null)
        if (result == null) {
            delay(100)
            continue
        }
        Timber.e("result $result")
        return result
    }
}
