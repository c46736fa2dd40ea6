/*
 * Uploads a list of course files to a wearable one after another and reports overall progress on a
 * producer channel. It sends Preparing, then collects each file's upload flow through an
 * UploadProgressCollector that rescales per-file progress into whole-batch progress, and finally
 * sends Success and closes the channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CommonStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileInfo
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileUploadStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.FileUploadStatus
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun courseFileUploadCoroutine(
    scope: ProducerScope<FileUploadStatus>,
    files: List<CourseFileInfo>,
    device: WearableDevice,
) {
    scope.trySend(CourseFileUploadStatus.Preparing)

    val fileCount = files.size
    val totalBytes = files.sumOf { it.fileDataArray.size }
    var bytesUploaded = 0

    files.forEachIndexed { fileIndex, courseFileInfo ->
        val bytesBefore = bytesUploaded
        device.uploadFile(
            courseFileInfo.fileName,
            courseFileInfo.fileDataArray
        ).collect(
            UploadProgressCollector(
                scope,
                fileIndex,
                fileCount,
                bytesBefore,
                totalBytes,
            )
        )
        bytesUploaded += courseFileInfo.fileDataArray.size
    }

    scope.trySend(CommonStatus.Success)
    scope.close()
}
