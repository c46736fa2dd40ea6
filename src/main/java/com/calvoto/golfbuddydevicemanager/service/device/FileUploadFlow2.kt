package com.calvoto.golfbuddydevicemanager.service.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
fun CoroutineScope.fileUploadFlow2(
    gbWatchDevice: GbWatchDevice,
    requestMtu: Int,
    byteArray: ByteArray,
    name: String,
    slicePacketCount: Int
): ReceiveChannel<WearableDevice.FileUploadStatus> = produce {
    // The upload runs on Dispatchers.IO in its own scope, not as a child of produce, and feeds
    // this channel through trySend.
    CoroutineScope(Dispatchers.IO).launch {
        fileUploadTask(gbWatchDevice, requestMtu, byteArray, name, slicePacketCount)
    }
    // Keeps the producer open until fileUploadTask calls close().
    awaitClose()
}
