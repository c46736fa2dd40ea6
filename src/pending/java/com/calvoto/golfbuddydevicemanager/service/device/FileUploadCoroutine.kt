/*
 * Uploads a byte array to a wearable over BLE in fixed steps, reporting progress and outcome
 * through a send channel. Reset, start, file name and file size must each return true within five
 * seconds. The data is then streamed in MTU-sized chunks, followed by the file check. Any timeout,
 * false reply or failed write sends Failure and closes the channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

suspend fun FileUploadCoroutine(
    producer: SendChannel<Any>,
    device: WearableType2Device,
    fileDataArray: ByteArray,
    fileName: String
) {
    // 데이터 전송 시작
    producer.trySend(WearableDevice.FileUploadStatus.Preparing)
    val bleManager = device.bleManager
    bleManager.requestUserMtu(517)
    val dataBuffer = ByteBuffer.wrap(fileDataArray)

    // 초기화 요청
    var result = withTimeoutOrNull(5000) { device.resetCommand() }
    Timber.d("resetResult $result")
    // withTimeoutOrNull yields null on timeout, so both a timeout and a false reply take this
    // failure branch.
    if (result != true) {
        // 초기화 중 실패
        producer.trySend(WearableDevice.CommonStatus.Failure)
        // Closing the channel lets the collector's awaitClose return; every exit path of this
        // routine closes it.
        producer.close()
        return
    }

    // 전송 시작 요청
    result = withTimeoutOrNull(5000) { device.startCommand() }
    Timber.d("startResult $result")
    if (result != true) {
        // 실패
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }

    // 파일 이름 전송하기
    result = withTimeoutOrNull(5000) {
        device.fileNameCommand(fileName)
    }
    Timber.d("fileNameResult $result")
    if (result != true) {
        // 실패
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }

    // 파일 크기 알림
    Timber.d("fileDataArray.size ${fileDataArray.size}")
    result = withTimeoutOrNull(5000) {
        device.fileSizeCommand(fileDataArray)
    }
    Timber.d("fileSizeResult $result")
    if (result != true) {
        // 파일 용량 알림 메시지 전송 실패
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }
    // 전송 시작
    val sending = fileDataArray.size.toDouble()
    // Three bytes of each ATT write go to the opcode and handle, so a 517-byte MTU gives 514-byte
    // chunks.
    val maxPacketSize = bleManager.userMtu - 3
    Timber.d("maxPacketSize $maxPacketSize")
    Timber.d("dataBuffer.remaining() ${dataBuffer.remaining()}")
    // 파일 크기에 비례하여 대기
    delay(fileDataArray.size.toLong() / 150)
    var sent = 0
    var isSuccessTransform = true
    while (dataBuffer.remaining() > 0) {
        // The last chunk takes whatever remains: a 1,000-byte file at 514 per chunk goes out as
        // 514 then 486 bytes.
        val min = min(maxPacketSize, dataBuffer.remaining())
        val buffer = ByteArray(min)
        sent += min
        Timber.d("dataBuffer ${dataBuffer.position()}")
        dataBuffer.get(buffer)
        val writeResult = bleManager.writeAndIndicate(
            Pair(
                WearableDevice.V20Service,
                WearableDevice.fileTransportCharacteristic
            ),
            Pair(WearableDevice.V20Service, WearableDevice.fileReceiverCharacteristic),
            buffer
        )
        if (writeResult.isSuccess) {
            // Progress is sent only after a successful write; 514 of 1,000 bytes reports 0.514 and
            // 514.
            producer.trySend(
                WearableDevice.FileUploadStatus.Uploading(
                    sent.div(sending).toFloat(),
                    sent
                )
            )
        } else {
            isSuccessTransform = false
            break
        }
    }

    if (!isSuccessTransform) {
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }
    result = withTimeoutOrNull(5000) {
        device.fileCheckCommand(fileDataArray)
    }
    Timber.d("fileCheckResult $result")
    if (result != true) {
        producer.trySend(WearableDevice.CommonStatus.Failure)
        producer.close()
        return
    }
    // 성공
    producer.trySend(WearableDevice.CommonStatus.Success)
    result = withTimeoutOrNull(5000) { device.closeCommand() }
    Timber.d("closeResult $result")
    producer.close()
}
