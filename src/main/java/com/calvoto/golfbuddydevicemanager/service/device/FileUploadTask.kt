/*
 * Uploads a file to the watch over BLE and reports progress as FileUploadStatus values on the
 * producer channel. After the start payload is accepted, the file is cut into slices of packets,
 * and each slice is written packet by packet. The device then confirms or rejects each slice by
 * checksum, and a rejected slice is resent. A final command decides Success or Failure. Every exit
 * path closes the channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import device.coroutines.SendCommand2AndAwait
import device.coroutines.SendWatchPayload
import device.coroutines.SendXorCommandAndAwait
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.yield
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

internal suspend fun ProducerScope<WearableDevice.FileUploadStatus>.fileUploadTask(
    gbWatchDevice: GbWatchDevice,
    requestMtu: Int,
    fileByteArray: ByteArray,
    name: String,
    slicePacketCount: Int
) {
    trySend(WearableDevice.FileUploadStatus.Preparing)
    // MTU and PHY are requested before the start payload, because the packet size below is derived
    // from the resulting userMtu.
    gbWatchDevice.bleManager.requestUserMtu(requestMtu)
    gbWatchDevice.bleManager.requestPreferredPhy(2)
    // If the timeout expires, this gives null, and null or any reply other than byte 1 falls into
    // the else branch and reports Failure.
    val startResult = withTimeoutOrNull(10.seconds) {
        SendWatchPayload(gbWatchDevice, fileByteArray, name)(this)
    }
    Timber.d("startResult $startResult")
    when (startResult) {
        1.toByte() -> {
            Timber.d("MTU is ${gbWatchDevice.bleManager.userMtu}")
            // For example, a userMtu of 247 gives 244-byte packets, leaving the 3-byte ATT header
            // of each write.
            val packetSize = gbWatchDevice.bleManager.userMtu - 3
            // Toggled after every packet write; the coroutine yields on every second packet
            var yieldAfterWrite = false
            val inputStream = fileByteArray.inputStream()
            var uploadSize = 0
            var failureCount = 0
            val progress = fileByteArray.size.toDouble()
            inputStream.use {
                while (inputStream.available() > 0) {
                    // Example: with 244-byte packets and slicePacketCount 10, a 5000-byte file
                    // splits into slices of 2440, 2440 and 120 bytes. Int.MAX_VALUE sends
                    // everything left as one slice. An empty file skips this loop entirely.
                    val arraySize = minOf(
                        inputStream.available(),
                        if (slicePacketCount == Int.MAX_VALUE) Int.MAX_VALUE else packetSize * slicePacketCount
                    )
                    // Marked so that a slice rejected by the checksum can be sent again after reset()
                    inputStream.mark(arraySize)
                    val sliceByteArray = ByteArray(arraySize)
                    inputStream.read(sliceByteArray)
                    val sliceInputStream = sliceByteArray.inputStream()
                    sliceInputStream.use {
                        while (sliceInputStream.available() > 0) {
                            val packetByteArray = ByteArray(minOf(sliceInputStream.available(), packetSize))
                            // The packet is counted before it is written. Dividing by the file
                            // size as a Double gives a fraction from 0 to 1, e.g. 2440 of 5000
                            // bytes is 0.488.
                            uploadSize += packetByteArray.size
                            trySend(
                                WearableDevice.FileUploadStatus.Uploading(
                                    (uploadSize / progress).toFloat(),
                                    uploadSize
                                )
                            )
                            val read = sliceInputStream.read(packetByteArray)
                            Timber.d("packetArray size $read")
                            gbWatchDevice.bleManager.fastWrite(
                                Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_DATA_CHARACTERISTIC_UUID),
                                packetByteArray
                            )
                            if (yieldAfterWrite) {
                                yield()
                            }
                            yieldAfterWrite = !yieldAfterWrite
                        }
                    }
                    // The whole slice is passed, so the reply judges the full slice rather than
                    // the last packet. A timeout gives null, which aborts through the else branch.
                    val checksumResult = withTimeoutOrNull(10.seconds) {
                        gbWatchDevice.SendXorCommandAndAwait(sliceByteArray)
                    }
                    Timber.d("checksumResult $checksumResult")
                    when (checksumResult) {
                        1.toByte() -> {
                            failureCount = 0
                        }
                        3.toByte() -> {
                            // Progress is rolled back by the slice length, so the resend reports
                            // the same byte counts again.
                            failureCount++
                            uploadSize -= sliceByteArray.size
                            // failureCount resets on every accepted slice, so only three
                            // consecutive rejections abort; byte 2 is written to the file
                            // transfer characteristic before reporting failure.
                            if (failureCount >= 3) {
                                gbWatchDevice.bleManager.write(
                                    Pair(GbWatchDevice.FILE_TRANSFER_SERVICE_UUID, GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID),
                                    byteArrayOf(2)
                                )
                                trySend(WearableDevice.CommonStatus.Failure)
                                close()
                                return
                            } else {
                                Timber.d("BBB")
                                // This rewinds to the mark set before the slice, so the next loop
                                // pass reads and sends the same bytes again.
                                inputStream.reset()
                            }
                        }
                        else -> {
                            Timber.d("CCC")
                            trySend(WearableDevice.CommonStatus.Failure)
                            close()
                            return
                        }
                    }
                }
            }
            // The end command is reached only after every slice is accepted, or at once for an
            // empty file.
            val endResult = withTimeoutOrNull(10.seconds) {
                gbWatchDevice.SendCommand2AndAwait()
            }
            Timber.d("endResult $endResult")
            when (endResult) {
                1.toByte() -> {
                    trySend(WearableDevice.CommonStatus.Success)
                }
                else -> {
                    Timber.d("EEE")
                    trySend(WearableDevice.CommonStatus.Failure)
                }
            }
            // The channel is closed after the end result is reported, whichever result it was.
            close()
        }
        else -> {
            trySend(WearableDevice.CommonStatus.Failure)
            close()
        }
    }
}
