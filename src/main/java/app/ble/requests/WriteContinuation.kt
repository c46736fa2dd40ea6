/*
 * Suspending wrapper handing one keyed payload write and its timeout directly to
 * GBBleManager.write.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID

suspend fun GBBleManager.writeContinuation(key: Pair<UUID, UUID>, payload: ByteArray, timeout: Long) =
    write(key, payload, timeout)
