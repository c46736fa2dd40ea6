/*
 * Suspends until the device has an OTA transfer confirmation, checking every half second, then
 * returns true only if that byte equals 1.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.delay

class ReadyStateWaiter(
    private var device: GbWatchDevice
) {
    suspend fun waitForReady(): Boolean {
        // Poll until the device has reported its state
        while (device.otaTransferConfirmation == null) {
            delay(500)
        }
        return device.otaTransferConfirmation == 1.toByte()
    }
}
