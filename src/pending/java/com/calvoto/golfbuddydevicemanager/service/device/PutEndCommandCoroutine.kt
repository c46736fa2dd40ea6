/*
 * Sends the upload END command to a type 1 wearable and suspends until a Boolean result appears in
 * its commandResult slot.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.nio.ByteBuffer
import kotlinx.coroutines.delay

internal suspend fun putEndCommandCoroutine(device: WearableType1Device, data: ByteArray): Boolean {
    // Cleared first so that a stale result from an earlier command is not returned.
    device.commandResult.set(null)
    // Command header followed by a single checksum byte of the data
    device.bleManager.writeAndIndicate(
        Pair(
            WearableDevice.serviceUuid(),
            WearableDevice.writeCharacteristicUuid()
        ),
        Pair(WearableDevice.serviceUuid(), WearableDevice.indicateCharacteristicUuid()),
        ByteBuffer.allocate(11)
            .put("PUT,2,END,".toByteArray())
            .put(
                WearableDevice.checksum(
                    data
                )
            )
            .array()
    )
    // Poll until the device's response arrives
    while (true) {
        // getAndSet empties the slot for the next command; if no result arrives, only cancellation
        // ends this loop.
        device.commandResult.getAndSet(null)?.let {
            return it
        }
        delay(100)
    }
}
