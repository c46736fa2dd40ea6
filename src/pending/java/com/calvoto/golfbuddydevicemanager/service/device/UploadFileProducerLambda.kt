/*
 * Runs uploadFileFlow on the IO dispatcher and keeps the producer open until its channel closes.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

private suspend fun uploadFileProducer(
    producer: ProducerScope<WearableDevice.FileUploadStatus>,
    device: WearableType1Device,
    data: ByteArray,
    fileName: String
) {
    val job = CoroutineScope(Dispatchers.IO).launch {
        uploadFileFlow(producer, device, data, fileName)
    }
    // Once the channel closes or the collector cancels, the upload job is cancelled.
    producer.awaitClose { job.cancel() }
}
