/*
 * Suspending function object that returns the manager's requestUserMtu result, called with
 * argument 0.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager

class UserMtuContinuation(
    private val manager: GBBleManager,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return manager.requestUserMtu(0)
    }
}
