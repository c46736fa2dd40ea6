/*
 * Writes the PUT,2,END, command followed by the checksum of data to a type 2 device, then suspends
 * until pendingResult holds the device's Boolean reply.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.nio.ByteBuffer
import kotlinx.coroutines.delay

private suspend fun WearableType2Device.sendEndMarker(data: ByteArray): Boolean {
    pendingResult.set(null)
    // The 10-byte text prefix leaves one byte of the 11-byte buffer for the checksum.
    val fileSize = ByteBuffer.allocate(11).put("PUT,2,END,".toByteArray())
        .put(WearableDevice.checksum(data))
    bleManager.writeAndIndicate(
        WearableDevice.service() to WearableDevice.writeCharacteristic(),
        WearableDevice.service() to WearableDevice.indicateCharacteristic(),
        fileSize.array()
    )
    // Poll until the device's indication delivers a result.
    var finalResult: Boolean? = null
    while (finalResult == null) {
        finalResult = pendingResult.getAndSet(null)
        if (finalResult == null) delay(100L)
    }
    return finalResult
}
