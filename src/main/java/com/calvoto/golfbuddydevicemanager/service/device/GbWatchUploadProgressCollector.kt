/*
 * Turns one file's upload statuses into progress for a group of files sent one after another, and
 * writes that progress into a channel shared by the whole group. The caller builds one collector
 * per file and gives it the file's zero-based index, the file count, the bytes already sent by
 * earlier files and the total bytes of all files.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CommonStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileUploadStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.FileUploadStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class GbWatchUploadProgressCollector(
    private val producer: ProducerScope<CourseFileUploadStatus>,
    private val fileIndex: Int,
    private val fileCount: Int,
    private val uploadedBefore: Int,
    private val totalSize: Int
) : FlowCollector<FileUploadStatus> {
    /**
     * Maps one file's upload status onto the status of the whole course group.
     */
    override suspend fun emit(value: FileUploadStatus) {
        when (value) {
            CommonStatus.Failure -> {
                producer.trySend(CommonStatus.Failure)
                // A failed file ends the whole group: the channel is closed right after the
                // failure is sent, and after that trySend returns a failed result instead of
                // delivering anything.
                producer.close()
            }

            // Per-file success and preparing are not forwarded; the producer reports group
            // preparing and final success itself.
            CommonStatus.Success,
            is FileUploadStatus.Preparing -> {
            }

            is FileUploadStatus.Uploading -> {
                // Example: with 1000 bytes sent by earlier files, 200 bytes of this file sent and
                // 4000 bytes in total, totalProgress is 1200 / 4000 = 0.3.
                producer.trySend(
                    CourseFileUploadStatus.Uploading(
                        currentFileCount = fileIndex + 1,
                        totalFileCount = fileCount,
                        fileProgress = value.progress,
                        totalProgress = ((uploadedBefore + value.uploadingSize).toDouble() / totalSize).toFloat()
                    )
                )
            }
        }
    }
}
