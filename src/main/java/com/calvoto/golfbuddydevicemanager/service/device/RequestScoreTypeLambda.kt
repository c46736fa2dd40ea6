/*
 * Asks the watch for its score type by writing command 0x03 with a mode byte, then polls a shared
 * reply slot until an answer arrives.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice.ScoreType
import kotlinx.coroutines.delay

class RequestScoreTypeLambda(private val device: GbWatchDevice, private val mode: Byte) {

    suspend operator fun invoke(): ScoreType? {
        // Clearing the slot first keeps an earlier reply from being taken as the answer to this
        // request.
        device.settingReply03.set(null)
        device.bleManager.write(
            Pair(GbWatchDevice.SETTING_SERVICE_UUID, GbWatchDevice.SETTING_CHARACTERISTIC_UUID),
            byteArrayOf(0x03, mode)
        )

        // Poll every 100 ms until the watch has answered
        var scoreType: Byte?
        while (true) {
            // getAndSet takes each reply once; the loop ends only on a reply or when the coroutine
            // is cancelled.
            scoreType = device.settingReply03.getAndSet(null)
            if (scoreType != null) break
            delay(100)
        }

        // A reply of 0 maps to Manual, 1 to Auto, and any other byte to null.
        return when (scoreType) {
            0.toByte() -> ScoreType.Manual
            1.toByte() -> ScoreType.Auto
            else -> null
        }
    }
}
