/*
 * Bridges the upload routine to a channel-backed flow. The routine runs as a child coroutine, and
 * the producer stays open until the routine closes the channel.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

suspend fun ProducerScope<Any>.FileUploadFlow(
    device: WearableType2Device,
    fileData: ByteArray,
    fileName: String
) {
    // The upload runs on Dispatchers.IO as a child of this producer.
    launch(Dispatchers.IO) {
        FileUploadCoroutine(
            producer = this@FileUploadFlow,
            device = device,
            fileDataArray = fileData,
            fileName = fileName
        )
    }
    awaitClose { }
}
