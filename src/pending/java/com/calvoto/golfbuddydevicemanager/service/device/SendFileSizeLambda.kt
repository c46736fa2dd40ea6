/*
 * Tells a type 1 device how many bytes are coming, then waits for its Boolean reply in
 * pendingResult. The upload flow calls this with a 5 s timeout.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun WearableType1Device.sendFileSize(data: ByteArray): Boolean {
    pendingResult.set(null)
    // The buffer holds the 15-byte PUT,2,FILESIZE, text plus a 4-byte little-endian size, so for
    // 1000 bytes the tail is E8 03 00 00.
    val fileSizeArray = ByteBuffer.allocate(19)
        .put("PUT,2,FILESIZE,".toByteArray())
        .order(ByteOrder.LITTLE_ENDIAN)
        .putInt(data.size)
    Timber.d("fileSizeArray ${fileSizeArray.array().toHex()}")
    bleManager.writeAndIndicate(
        WearableDevice.service() to WearableDevice.writeCharacteristic(),
        WearableDevice.service() to WearableDevice.indicateCharacteristic(),
        fileSizeArray.array()
    )
    // Poll until the device's indication delivers a result.
    var finalResult: Boolean? = null
    while (finalResult == null) {
        finalResult = pendingResult.getAndSet(null)
        // delay is cancellable, so a caller's timeout can end this loop, which has no limit of its
        // own.
        if (finalResult == null) delay(100L)
    }
    return finalResult
}
