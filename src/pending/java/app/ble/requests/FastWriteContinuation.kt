/*
 * Suspending function object that returns the manager's fastWrite result, called with two nulls
 * and 0.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager

class FastWriteContinuation(
    private val manager: GBBleManager,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return manager.fastWrite(null, null, 0L)
    }
}
