/*
 * Sends the 0x0e setting request and suspends until WatchDataCallback stores the watch's one-byte
 * reply.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.waitForSettingsReply(): Byte {
    // Clearing first keeps a reply left over from an earlier request from being returned for this
    // one.
    settingReply0E.set(null)
    bleManager.write(GbWatchDevice.SETTING_SERVICE_UUID to GbWatchDevice.SETTING_CHARACTERISTIC_UUID, byteArrayOf(0x0e))
    // Poll until the setting callback stores the reply
    while (true) {
        settingReply0E.getAndSet(null)?.let { return it }
        delay(100L)
    }
}
