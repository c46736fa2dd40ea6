/*
 * Uploads a list of course files to the watch as one group and reports progress and the final
 * result as statuses on the given channel. It runs on a separate IO scope: it sends a group-start
 * packet, uploads each file in order through a progress collector, then sends a completion
 * command. The channel is closed on failure or after the final status, and closing it from either
 * side cancels the work.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CommonStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileInfo
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileUploadStatus
import device.coroutines.SendCommand11AndAwait
import device.coroutines.SendConfigPacketAndAwait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal class GbWatchCourseFileUploadProducer(
    private val files: List<CourseFileInfo>,
    private val device: GbWatchDevice,
    private val groupIndex: Int,
    private val timeout: Long,
    private val packetSize: Int,
    private val packetCount: Int
) {
    suspend fun produce(producer: ProducerScope<CourseFileUploadStatus>) {
        val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        ioScope.launch {
            producer.trySend(CourseFileUploadStatus.Preparing)

            val fileCount: Int = files.size
            // The running byte offset gives overall progress: with files of 300 and 200 bytes,
            // totalSize is 500 and the second file's collector starts with uploadedBefore 300.
            val totalSize: Int = files.fold(0) { acc: Int, item -> acc + item.fileDataArray.size }
            var uploadedSize = 0

            val groupStartResult =
                withTimeoutOrNull(5000L) {
                    device.SendConfigPacketAndAwait(groupIndex, fileCount, timeout)
                }
            Timber.d("groupStartResult $groupStartResult")
            if (groupStartResult == null || groupStartResult != ((1).toByte())) {
                // 그룹 시작 패킷을 보냈는데 적절한 응답이 오지 않은 경우
                producer.trySend(CommonStatus.Failure)
                producer.close()
                return@launch
            }

            // collect suspends until each file's upload flow completes, so files go strictly one
            // after another and uploadedSize grows only after a file finishes.
            files.forEachIndexed { i, fileInfo ->
                device.uploadFile(fileInfo.fileName, fileInfo.fileDataArray, packetSize, packetCount)
                    .collect(
                        GbWatchUploadProgressCollector(
                            producer = producer,
                            fileIndex = i,
                            fileCount = fileCount,
                            uploadedBefore = uploadedSize,
                            totalSize = totalSize
                        )
                    )
                uploadedSize += fileInfo.fileDataArray.size
            }

            // After every file is sent, the completion reply must be 1 within 5 s; a null from the
            // timeout or any other byte sends Failure.
            val completeResult = withTimeoutOrNull(5000L) { device.SendCommand11AndAwait() }

            if (completeResult == (1).toByte()) {
                producer.trySend(CommonStatus.Success)
            } else {
                producer.trySend(CommonStatus.Failure)
            }
            producer.close()
        }

        // Suspends until the channel closes, whether the job above closes it or the consumer
        // cancels; the IO scope is then cancelled so an unfinished upload stops.
        producer.awaitClose { ioScope.cancel() }
    }
}
