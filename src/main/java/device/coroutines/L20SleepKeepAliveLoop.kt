/*
 * Sends requestUntilSleep to an L20 device every 4 seconds while the scope stays active;
 * cancellation also interrupts the delay.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun L20RunSleepKeepAliveLoop(
    scope: CoroutineScope,
    device: L20Device,
) {
    while (scope.isActive) {
        device.requestUntilSleep()
        delay(4_000)
    }
}
