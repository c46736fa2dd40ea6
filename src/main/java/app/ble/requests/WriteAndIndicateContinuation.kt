/*
 * Suspending extension that forwards a write-then-indicate exchange, with its UUID key pairs and
 * timeout, unchanged to GBBleManager.writeAndIndicate.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID

suspend fun GBBleManager.writeAndIndicateContinuation(
    writeKey: Pair<UUID, UUID>,
    indicateKey: Pair<UUID, UUID>,
    payload: ByteArray,
    timeout: Long
) = writeAndIndicate(writeKey, indicateKey, payload, timeout)
