/*
 * Waits 4 seconds, then cancels whatever job the manager holds as pendingJob at that moment; if
 * none is set, nothing happens.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CancelJobAfterDelay(
    private val manager: GBBleManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(4000L)
        val job = manager.pendingJob
        job?.cancel()
    }
}
