/*
 * Sends the four L20 state queries once (key, mode, slope, unit) with 300 ms gaps, 900 ms in all.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.delay

internal suspend fun L20SeedStartupState(
    device: L20Device,
) {
    device.requestWhatKey()
    delay(300)
    device.requestWhatMode()
    delay(300)
    device.requestWhatSlope()
    delay(300)
    device.requestWhatUnit()
}
