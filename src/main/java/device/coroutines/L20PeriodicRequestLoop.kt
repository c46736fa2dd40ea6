/*
 * Polls an L20 device for key, mode, slope and unit: it sends all four once back to back, then
 * repeats them in a loop spaced 700 ms apart until the scope is cancelled.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun L20RunPeriodicRequestLoop(
    scope: CoroutineScope,
    device: L20Device,
) {
    device.requestWhatKey()
    device.requestWhatMode()
    device.requestWhatSlope()
    device.requestWhatUnit()
    while (scope.isActive) {
        device.requestWhatKey()
        delay(700)
        device.requestWhatMode()
        delay(700)
        device.requestWhatSlope()
        delay(700)
        device.requestWhatUnit()
        delay(700)
    }
}
