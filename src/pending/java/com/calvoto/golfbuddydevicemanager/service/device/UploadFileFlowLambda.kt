/*
 * Runs a whole file upload to a type 1 device and reports each stage on producer. It sends a start
 * command with the file name, then the file size, then the raw data in MTU-sized packets, and
 * finally an end command built from the data. Each command step gets 5 s. A timeout, a false reply
 * or a failed packet write sends Failure. Every return path closes the channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal suspend fun uploadFileFlow(
    producer: ProducerScope<WearableDevice.FileUploadStatus>,
    device: WearableType1Device,
    data: ByteArray,
    fileName: String
) {
    producer.trySend(WearableDevice.FileUploadStatus.Preparing)
    device.bleManager.requestUserMtu(517)
    val dataBuffer = ByteBuffer.wrap(data)
    val fileNameResult = withTimeoutOrNull(5000L) {
        device.putStartCommand(fileName)
    }
    Timber.d("fileNameResult $fileNameResult")
    // withTimeoutOrNull returns null on timeout, so != true treats both a timeout and a false
    // reply as failure.
    if (fileNameResult != true) {
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }
    Timber.d("fileDataArray.size ${data.size}")
    val fileSizeResult = withTimeoutOrNull(5000L) {
        device.sendFileSize(data)
    }
    Timber.d("fileSizeResult $fileSizeResult")
    if (fileSizeResult != true) {
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }
    var totalWritten = 0
    val fileSize = data.size.toDouble()
    // Payload per packet: negotiated MTU minus the 3-byte ATT header.
    val maxPacketSize = device.bleManager.userMtu - 3
    Timber.d("maxPacketSize $maxPacketSize")
    Timber.d("dataBuffer.remaining() ${dataBuffer.remaining()}")
    while (dataBuffer.remaining() > 0) {
        // With userMtu 517 each packet is 514 bytes. A 1200-byte file goes as 514, 514 and 172
        // bytes, with min trimming the last packet.
        val dataToWriteArray = ByteArray(min(maxPacketSize, dataBuffer.remaining()))
        totalWritten += dataToWriteArray.size
        Timber.d("dataBuffer ${dataBuffer.position()}")
        dataBuffer.get(dataToWriteArray)
        val result = device.bleManager.fastWrite(WearableDevice.service() to WearableDevice.writeCharacteristic(), dataToWriteArray)
        // Progress is totalWritten over the file size, for example 1028/1200 ≈ 0.857. It is sent
        // before the write result is checked.
        producer.trySend(
            WearableDevice.FileUploadStatus.Uploading(
                (totalWritten / fileSize).toFloat(),
                totalWritten
            )
        )
        if (result.isFailure) {
            producer.trySend(WearableDevice.CommonStatus.Failure)
            producer.close()
            return
        }
    }
    val fileCheckResult = withTimeoutOrNull(5000L) {
        device.putEndCommand(data)
    }
    Timber.d("fileCheckResult $fileCheckResult")
    if (fileCheckResult == true) {
        producer.trySend(WearableDevice.CommonStatus.Success)
    } else {
        producer.trySend(WearableDevice.CommonStatus.Failure)
    }
    producer.close()
}
