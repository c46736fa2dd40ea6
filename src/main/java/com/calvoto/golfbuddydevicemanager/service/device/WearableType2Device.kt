/*
 * Uploads one file in three phases over the WRITE characteristic: a set-start request, 512-byte
 * slices framed with a header and an XOR byte, and a set-end request sent twice. One reply stage,
 * launched before the first write, forwards every reply to a conflated channel while
 * pendingRequest holds a start, transmit or end request. The sequence reads one reply for each
 * step it waits on. A refused or unexpected reply throws, which closes the flow with that
 * exception, while a clean finish closes it normally.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

open class WearableType2Device(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableDevice(context, device, coroutineScope) {

    override fun uploadFile(path: String, fileDataArray: ByteArray): Flow<Any?> {
        return callbackFlow {
            try {
                Timber.v("Send Set Start Request ${path.length}")
                val transmitSize = 512
                val maxSlicesSize = ceil(fileDataArray.size / transmitSize.toFloat()).toInt()

                // Holds only the newest (decoded text, success) pair, and each receive takes the
                // reply to the step just written.
                val responseChannel = Channel<Pair<String, Boolean>>(Channel.CONFLATED)

                // Accepts all three request types, so the checks after each receive decide what
                // counts as success.
                val dataReceivedFlow = dataReceived.then(
                    DataReceivedSelector(
                        pendingFilter = { it is SetStartRequest || it is TransmitRequest || it is SetEndRequest },
                        onResponse = { rawData, isSuccess ->
                            Timber.v("Receive Start Response ! $isSuccess, ${rawData.decodeToString()}")
                            responseChannel.send(rawData.decodeToString() to isSuccess)
                        }
                    )
                )

                // Collects from before the start write, since replies emitted with no subscriber
                // are lost.
                launch {
                    dataReceivedFlow.collect()
                }

                bleManager.write(
                    UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                    data = SetStartRequest(
                        fileName = path,
                        fileDataArray = fileDataArray,
                        transmitSize = transmitSize,
                        maxSlicesSize = maxSlicesSize,
                    ).also { pendingRequest.set(it) }.dataArray,
                )

                val (key, isSuccess) = responseChannel.receive()
                if (!isSuccess) {
                    // Throws IllegalStateException, which the catch below logs and closes the
                    // flow with.
                    error("SetStartRequest Send Failure ! $isSuccess $key")
                }

                Timber.v("SetStartRequest Send Successfully ! $key")

                // Cleared after the last slice, so late slice replies reach no stage until the end
                // request is set.
                pendingRequest.set(TransmitRequest())
                // Each packet is 0xB9, the slice index as two little-endian bytes, up to 512 data
                // bytes and an XOR byte; slice 300 gets B9 2C 01, and only the low 16 bits of the
                // index are sent.
                fileDataArray.asSequence().chunked(transmitSize).forEachIndexed { index, list ->
                    val data = (byteArrayOf(0xB9.toByte(), index.toByte(), (index shr 8).toByte()) + list).let { bytes ->
                        ByteArray(bytes.size + 1) {
                            if (it !in bytes.indices) {
                                0x0.toByte()
                            } else {
                                bytes.getOrElse(it) { 0x0.toByte() }
                            }
                        }.also {
                            Timber.d("calculateXor ${calculateXor(it)}")
                            // The last slot is still 0, so the XOR over the whole array equals the
                            // XOR of header and data.
                            it[it.size - 1] = calculateXor(it)
                        }
                    }

                    Timber.v("Send TransmitRequest ${data.decodeToString()}, ${data.joinToString { String.format("%02x", it) }}")
                    bleManager.write(
                        UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                        data = data,
                    )

                    // The last slice waits for no reply, and an empty file sends no slices because
                    // chunked yields nothing.
                    if (index == maxSlicesSize - 1) {
                        // Do Nothing.
                    } else {
                        val (rawData, isSuccess) = responseChannel.receive()
                        Timber.v("Receive Transmit Response ! $isSuccess, ${rawData}")

                        // A failed require throws IllegalArgumentException, which the catch below
                        // logs and closes the flow with.
                        val isValidated = isSuccess && "OK" in rawData
                        require(isValidated) {
                            "SetStartRequest Send Failure ! $isSuccess $rawData"
                        }

                        Timber.v("TransmitRequest Send Successfully ! $rawData")
                    }
                }
                pendingRequest.set(null)

                // Each of the two end requests needs a reply exactly equal to PUT,<path
                // length>,8,OK; for "a/b.gc" that is "PUT,6,8,OK", and any extra characters fail.
                repeat(2) {
                    Timber.v("Send Set End Request ${path.length}")
                    bleManager.write(
                        UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                        data = SetEndRequest(
                            fileName = path,
                            fileDataArray = fileDataArray,
                        ).also { pendingRequest.set(it) }.dataArray,
                    )

                    val (rawData, isSuccess) = responseChannel.receive()
                    Timber.v("Receive EndRequest Response ! $isSuccess, ${rawData}")

                    val length = path.length
                    if (!isSuccess || rawData != "PUT,$length,8,OK") {
                        error("TransmitRequest Send Failure ! $isSuccess $rawData")
                    }
                    Timber.v("EndRequest Send Successfully ! $rawData")
                }
                pendingRequest.set(null)
                // Closing ends the flow, which tells the collector the upload finished.
                close()
            } catch (e: Exception) {
                Timber.e(e)
                close(e)
            }
            // The response collector would otherwise keep the flow from completing.
            coroutineContext.cancelChildren()
            awaitClose {  }
        }
    }

    companion object
}
