/*
 * Suspending function object that returns the manager's requestPreferredPhy result, called with
 * argument 0.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager

class PreferredPhyContinuation(
    private val manager: GBBleManager,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return manager.requestPreferredPhy(0)
    }
}
