/*
 * Streams an OTA image to the device over BLE and reports progress on a shared producer channel,
 * while invoke stays suspended until that channel closes. A detached IO coroutine loads the image
 * into otaDataBuffer, raises MTU and PHY, and writes a start command to the control
 * characteristic. It then sends the buffer in chunks to the data characteristic.
 * otaTransferConfirmation is cleared before the chunks and before the end command, and checked
 * after each write. Success is sent only if the device reports ready within ten seconds.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import device.coroutines.ReadyStateWaiter
import timber.log.Timber

class OtaUploadProducerLambda(
    private val device: GbWatchDevice,
    private val otaData: ByteArray
) {
    suspend operator fun invoke(producer: ProducerScope<Any>) {
        CoroutineScope(Dispatchers.IO).launch {
            producer.trySend(GbWatchDevice.OtaUploadStatus.Preparing)
            Timber.d("otaDataArray size " + otaData.size)
            // clear, put and flip leave position 0 and limit at otaData.size, so the loop reads
            // exactly this image; put throws BufferOverflowException if the buffer is smaller than
            // the image.
            device.otaDataBuffer.clear()
            device.otaDataBuffer.put(otaData)
            device.otaDataBuffer.flip()
            device.bleManager.requestUserMtu(247)
            device.bleManager.requestPreferredPhy(2)
            Timber.d("MTU is " + device.bleManager.userMtu)
            device.otaTransferConfirmation = null
            device.bleManager.fastWrite(
                Pair(GbWatchDevice.OTA_SERVICE_UUID, GbWatchDevice.OTA_CONTROL_CHARACTERISTIC_UUID),
                byteArrayOf(2, 0, -16, 0)
            )
            // Each chunk is at most userMtu minus the 3-byte ATT header; for example, if userMtu
            // is 247, chunks are 244 bytes.
            val mtu = device.bleManager.userMtu - 3
            var alternate = false
            val totalBytes = otaData.size.toDouble()
            var bytesUploaded = 0
            while (true) {
                val buf = device.otaDataBuffer
                if (buf.remaining() <= 0) break
                val bytesToSend = Math.min(buf.remaining(), mtu)
                val byteArray = ByteArray(bytesToSend)
                Timber.d("otaRawDataCharacteristic write $bytesToSend bytes")
                bytesUploaded += bytesToSend
                // Progress is cumulative and counted before the write; for example, the first 244
                // bytes of a 1000-byte image give 0.244, and the last chunk gives 1.0.
                val progress = (bytesUploaded / totalBytes).toFloat()
                producer.trySend(GbWatchDevice.OtaUploadStatus.Uploading(progress))
                device.otaDataBuffer.get(byteArray)
                device.bleManager.fastWrite(
                    Pair(GbWatchDevice.OTA_SERVICE_UUID, GbWatchDevice.OTA_DATA_CHARACTERISTIC_UUID),
                    byteArray
                )
                // A value of 3 in otaTransferConfirmation aborts the upload with Failure.
                if (device.otaTransferConfirmation != null && device.otaTransferConfirmation == 3.toByte()) {
                    producer.trySend(WearableDevice.CommonStatus.Failure)
                    producer.close()
                    return@launch
                }
                // Pause after every second chunk.
                if (alternate) delay(8L)
                alternate = !alternate
            }

            device.otaTransferConfirmation = null
            delay(100L)
            device.bleManager.fastWrite(
                Pair(GbWatchDevice.OTA_SERVICE_UUID, GbWatchDevice.OTA_CONTROL_CHARACTERISTIC_UUID),
                byteArrayOf(7, -1, -1, -1)
            )
            // withTimeoutOrNull returns null after 10 s, so a timeout and a false ready result
            // both send Failure.
            val isSuccess = withTimeoutOrNull(10000L) { ReadyStateWaiter(device).waitForReady() }
            producer.trySend(
                if (isSuccess == true) WearableDevice.CommonStatus.Success else WearableDevice.CommonStatus.Failure
            )
            producer.close()
        }
        producer.awaitClose { }
    }
}
