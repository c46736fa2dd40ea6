/*
 * Sends the device a payload's byte count and suspends until it replies: the put-response slot is
 * cleared, a 19-byte message is written, and the slot is polled until a reply arrives, which is
 * returned.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.delay
import timber.log.Timber

object FileSizeCommand {
    suspend fun execute(device: WearableType2Device, payload: ByteArray) =
        device.let { device ->
            device.putResponse.set(null)
            // The 15-byte ASCII prefix plus a little-endian Int fills all 19 bytes, so a 300-byte
            // payload ends the message in 2C 01 00 00.
            val fileSizeArray = ByteBuffer.allocate(19).put("PUT,2,FILESIZE,".toByteArray()).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.size)
            Timber.d("fileSizeArray ${fileSizeArray.array().toHex()}");
            device.bleManager.writeAndIndicate(
                writeCharacteristic = WearableDevice.serviceUuid() to WearableDevice.writeCharacteristicUuid(),
                indicateCharacteristic = WearableDevice.serviceUuid() to WearableDevice.indicateCharacteristicUuid(),
                byteArray = fileSizeArray.array()
            )
            // Poll every 100 ms until the device has posted its response.
            while (true) {
                val responseOrNull = device.putResponse.getAndSet(null)
                if (responseOrNull != null) return@let responseOrNull
                delay(100)
            }
        }
}
