/*
 * Translates the status flow of a single file upload into batch-level course upload statuses sent
 * on a shared producer channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CommonStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileUploadStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.FileUploadStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class UploadProgressCollector(
    private val producer: ProducerScope<FileUploadStatus>,
    private val fileIndex: Int,
    private val fileCount: Int,
    private val bytesBefore: Int,
    private val totalBytes: Int,
) : FlowCollector<FileUploadStatus> {

    override suspend fun emit(value: FileUploadStatus) {
        when (value) {
            // A failure of any one file fails the whole batch and closes the channel.
            CommonStatus.Failure -> {
                producer.trySend(CommonStatus.Failure)
                producer.close()
            }

            // Per-file Success and Preparing are dropped, because the batch sends its own.
            CommonStatus.Success -> Unit
            FileUploadStatus.Preparing -> Unit
            is FileUploadStatus.Uploading -> {
                // The file number is 1-based, and the overall fraction is (bytesBefore +
                // uploadingSize) / totalBytes, so 100 earlier bytes plus 150 of the current file
                // out of 400 gives 0.625.
                producer.trySend(
                    CourseFileUploadStatus.Uploading(
                        fileIndex + 1,
                        fileCount,
                        value.progress,
                        ((bytesBefore + value.uploadingSize).toDouble() / totalBytes).toFloat()
                    )
                )
            }
        }
    }
}
