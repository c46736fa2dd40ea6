/*
 * Runs a course file upload as a channel producer and keeps the producer open until its channel is
 * closed.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileInfo
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.FileUploadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<FileUploadStatus>.courseFileUploadProducer(
    files: List<CourseFileInfo>,
    device: WearableDevice,
) {
    // Launched in its own IO scope rather than as a child of the producer, so awaitClose must
    // cancel it when the channel closes.
    val uploadJob = CoroutineScope(Dispatchers.IO).launch {
        courseFileUploadCoroutine(
            scope = this@courseFileUploadProducer,
            files = files,
            device = device
        )
    }

    awaitClose { uploadJob.cancel() }
}
