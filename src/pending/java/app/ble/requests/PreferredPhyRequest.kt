/*
 * Requests the same PHY for transmit and receive with option 0, attaches a FieldValueSetter
 * callback and a CallbackDispatcher(0) failure handler, then suspends until done.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import app.textfield.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.ble.ktx.suspend

class PreferredPhyRequest(
    private val manager: GBBleManager,
    private val phy: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        manager.setPreferredPhy(phy, phy, 0)
            .with(FieldValueSetter())
            .fail(CallbackDispatcher(0))
            .suspend()
    }
}
