/*
 * Requests the given MTU, attaches a NameExtractor callback and a CallbackDispatcher(1) failure
 * handler, then suspends until the request finishes.
 */
package app.ble.requests

import app.textfield.CallbackDispatcher
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.ble.ktx.suspend

class MtuRequester(
    private val manager: GBBleManager,
    private val mtu: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        manager.requestMtu(mtu)
            .with(NameExtractor())
            .fail(CallbackDispatcher(1))
            .suspend()
    }
}
