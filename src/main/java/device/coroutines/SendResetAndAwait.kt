/*
 * Sends the single byte 0x0D on the setting characteristic and waits for the reply the
 * settingReply0D slot receives.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

suspend fun GbWatchDevice.sendResetAndAwait(): Byte {
    // Cleared first so only a reply set after this call is returned.
    settingReply0D.set(null)
    bleManager.write(GbWatchDevice.SETTING_SERVICE_UUID to GbWatchDevice.SETTING_CHARACTERISTIC_UUID, byteArrayOf(0x0D.toByte()))
    while (true) {
        // getAndSet consumes the reply, and the loop checks every 100 ms.
        val response = settingReply0D.getAndSet(null)
        if (response != null) {
            return response
        }
        delay(100)
    }
}
