/*
 * Asks the watch for its distance unit by writing 0x01 and the mode byte, then polls the shared
 * reply slot every 100 ms until a byte arrives.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

class GetDistanceUnit(
    private val device: GbWatchDevice,
    private val mode: Byte,
) {
    suspend operator fun invoke(): GbWatchDevice.DistanceUnit? {
        // The slot is cleared first so that a stale reply is not taken as this answer.
        device.settingReply01.set(null)

        device.bleManager.write(
            Pair(
                GbWatchDevice.SETTING_SERVICE_UUID,
                GbWatchDevice.SETTING_CHARACTERISTIC_UUID
            ),
            byteArrayOf(0x01, mode)
        )

        // Poll every 100 ms until the device has answered
        var result = device.settingReply01.getAndSet(null)
        while (result == null) {
            delay(100)
            result = device.settingReply01.getAndSet(null)
        }

        // Any byte other than 0x00 or 0x01 gives null.
        return when (result) {
            0x00.toByte() -> GbWatchDevice.DistanceUnit.Meter
            0x01.toByte() -> GbWatchDevice.DistanceUnit.Yard
            else -> null
        }
    }
}
