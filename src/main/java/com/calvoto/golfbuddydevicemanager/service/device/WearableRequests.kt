package com.calvoto.golfbuddydevicemanager.service.device

import kotlin.math.ceil

/**
 * Text requests of the older watches' file transfer on the pedometer characteristic; the watch
 * answers each with a line that holds OK or NG.
 */
internal class SetStartRequest(fileName: String, fileDataArray: ByteArray, transmitSize: Int, maxSlicesSize: Int) {
    val dataArray = "PUT,2,$fileName,${fileDataArray.size},$transmitSize,$maxSlicesSize".toByteArray()
}

internal class TransmitRequest

internal class SetEndRequest(fileName: String, fileDataArray: ByteArray) {
    val dataArray = "PUT,${fileName.length},8,$fileName,${fileDataArray.size}".toByteArray()
}

/**
 * Passes each received line to [onResponse] while the pending request matches [pendingFilter];
 * a line holding NG counts as failure.
 */
internal class DataReceivedSelector(
    val pendingFilter: (Any?) -> Boolean,
    val onResponse: suspend (ByteArray, Boolean) -> Unit,
)

/** Walks a file in slices of [sliceSize] bytes; [next] moves to the following slice. */
internal class DataSlicesIterator(private val data: ByteArray, private val sliceSize: Int) {
    val max = ceil(data.size / sliceSize.toFloat()).toInt()
    var current = 0
        private set
    val isLast get() = current == max - 1

    fun next() {
        current++
    }

    fun asSequence(): Sequence<ByteArray> = generateSequence {
        if (current < max) data.copyOfRange(current * sliceSize, minOf(data.size, (current + 1) * sliceSize)) else null
    }
}
