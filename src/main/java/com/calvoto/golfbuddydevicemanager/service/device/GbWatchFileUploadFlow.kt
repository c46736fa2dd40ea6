/*
 * Exposes fileUploadTask as a ReceiveChannel of upload statuses. The transfer runs on
 * Dispatchers.IO, and the channel stays open until that task or its failure closes it.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
fun CoroutineScope.gbWatchFileUploadFlow(
    gbWatchDevice: GbWatchDevice,
    requestMtu: Int,
    byteArray: ByteArray,
    name: String,
    slicePacketCount: Int
): ReceiveChannel<WearableDevice.FileUploadStatus> = produce {
    // The upload runs on Dispatchers.IO as a child of produce, and feeds
    // this channel through trySend.
    launch(Dispatchers.IO) {
        try {
            fileUploadTask(gbWatchDevice, requestMtu, byteArray, name, slicePacketCount)
        } catch (e: Throwable) {
            // A thrown error closes the channel with that exception, so the receiver gets the
            // error instead of more statuses.
            close(e)
        }
    }
    // This keeps produce suspended until the upload task or the catch above closes the channel.
    awaitClose()
}
