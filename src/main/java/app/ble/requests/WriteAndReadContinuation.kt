/*
 * Suspending extension passing write key, read key, payload and timeout straight to
 * GBBleManager.writeAndRead, returning its result.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID

suspend fun GBBleManager.writeAndReadContinuation(
    writeKey: Pair<UUID, UUID>,
    readKey: Pair<UUID, UUID>,
    payload: ByteArray,
    timeout: Long
) = writeAndRead(writeKey, readKey, payload, timeout)
