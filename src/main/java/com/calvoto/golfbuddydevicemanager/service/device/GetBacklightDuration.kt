/*
 * Asks the watch for its backlight duration over the setting characteristic, then polls the shared
 * reply slot every 100 ms until a byte arrives.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

class GetBacklightDuration(
    private val device: GbWatchDevice,
    private val mode: Byte,
) {
    suspend operator fun invoke(): GbWatchDevice.BacklightDuration? {
        // The slot is cleared first so that a reply left over from an earlier request is not read
        // as this answer.
        device.settingReply05.set(null)

        device.bleManager.write(
            Pair(
                GbWatchDevice.SETTING_SERVICE_UUID,
                GbWatchDevice.SETTING_CHARACTERISTIC_UUID
            ),
            byteArrayOf(0x05, mode)
        )

        // Poll every 100 ms until the device has answered
        var result = device.settingReply05.getAndSet(null)
        while (result == null) {
            delay(100)
            result = device.settingReply05.getAndSet(null)
        }

        // A reply of 0x02 gives Sec10, and any byte outside 0x00..0x03 gives null.
        return when (result) {
            0x00.toByte() -> GbWatchDevice.BacklightDuration.Off
            0x01.toByte() -> GbWatchDevice.BacklightDuration.Sec5
            0x02.toByte() -> GbWatchDevice.BacklightDuration.Sec10
            0x03.toByte() -> GbWatchDevice.BacklightDuration.Sec15
            else -> null
        }
    }
}
