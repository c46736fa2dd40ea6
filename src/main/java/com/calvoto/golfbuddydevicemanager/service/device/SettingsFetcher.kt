/*
 * Requests all settings from the watch and polls the shared latestSettings slot every 100 ms until
 * a value arrives.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.delay

class SettingsFetcher(
    private val device: GbWatchDevice
) {
    suspend operator fun invoke(): GbWatchDevice.Settings {
        // The slot is cleared first so that settings from an earlier request are not returned.
        device.latestSettings.set(null)

        device.bleManager.requestUserMtu(100)
        device.bleManager.write(
            Pair(
                GbWatchDevice.SETTING_SERVICE_UUID,
                GbWatchDevice.SETTING_CHARACTERISTIC_UUID,
            ),
            byteArrayOf(0x0F),
        )

        // Poll every 100 ms until the device has answered
        while (true) {
            // getAndSet also empties the slot once it has been read.
            device.latestSettings.getAndSet(null)?.let { return it }
            delay(100)
        }
    }
}
