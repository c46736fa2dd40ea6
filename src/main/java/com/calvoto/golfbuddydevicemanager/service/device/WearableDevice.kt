/*
 * Drives a BLE wearable through a GBBleManager. Notifications from one characteristic update the
 * latest parsed reply and are re-emitted on a shared flow, while requests are written to another
 * characteristic. pendingRequest holds the request now awaiting a reply, and DataReceivedSelector
 * stages on the shared flow react only to replies for that request. uploadCourseFiles sends each
 * file as a start request, XOR-checked slices and an end request, waiting on a conflated channel
 * for each reply it needs. Subclasses supply uploadFile.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import timber.log.Timber

abstract class WearableDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : GBDevice(context, device, coroutineScope) {

    sealed interface CourseFileUploadStatus  {
        data object Preparing : CourseFileUploadStatus
        data class Uploading(
            val currentFileCount: Int,
            val totalFileCount: Int,
            val fileProgress: Float,
            val totalProgress: Float,
        ) : CourseFileUploadStatus
    }

    sealed interface FileUploadStatus {
        data object Preparing : FileUploadStatus
        data class Uploading(
            val progress: Float,
            val uploadingSize: Int,
        ) : FileUploadStatus
    }

    /**
     * One object per outcome that fits all three status hierarchies it implements;
     * uploadCourseFiles also uses these values as replies on its response channel.
     */
    sealed class CommonStatus: FileUploadStatus, CourseFileUploadStatus, GbWatchDevice.OtaUploadStatus {
        data object Success : CommonStatus()

        data object Failure : CommonStatus()
    }

    data class CourseFileInfo(
        val fileName: String,
        val fileDataArray: ByteArray
    )

    private val getResponseRegex = Regex("GET,([0-9]+),([\\S]+)")

    /**
     * Matches anywhere in the decoded text: group 1 is the request key and group 2 is OK, NG or
     * six digits, so "PUT,2,OK" gives key PUT,2 and OK.
     */
    protected val responseRegex = Regex("(VXPCB|PUT,2|REQ,1),(OK|NG|[0-9]{6})")

    /**
     * Selectors check the type of this value, so it must be set before the matching request is
     * written; null routes replies to no stage.
     */
    protected val pendingRequest: AtomicReference<Any?> = AtomicReference(null)
    /**
     * Each new match replaces the previous pair, and only NG counts as failure, so "VXPCB,123456"
     * is stored as (VXPCB, true).
     */
    protected val pendingResponse: AtomicReference<Pair<String, Boolean>?> = AtomicReference(null)

    // Keeps the latest response line reported by the watch.
    protected val dataReceived: (ByteArray) -> Unit = { rawData ->
        responseRegex.find(rawData.decodeToString())?.let { matchResult ->
            pendingResponse.set(matchResult.groupValues[1] to (matchResult.groupValues[2] != "NG"))
        }
    }

    /**
     * Has no replay, so a payload emitted while nothing collects is dropped; tryEmit also drops a
     * payload once the 16 extra slots are full behind a slow collector.
     */
    private val receivedFlow = MutableSharedFlow<ByteArray>(extraBufferCapacity = 16)

    /**
     * The receiver lambda is not called here; the chain starts from receivedFlow, which the
     * notification callback fills right after calling dataReceived.
     */
    internal fun ((ByteArray) -> Unit).then(selector: DataReceivedSelector): Flow<ByteArray> = receivedFlow.then(selector)

    /**
     * For each payload, calls onResponse only when pendingFilter accepts the current
     * pendingRequest, with success meaning the decoded text lacks NG. When chained stages accept
     * different request types, a payload reaches at most one of them.
     */
    internal fun Flow<ByteArray>.then(selector: DataReceivedSelector): Flow<ByteArray> = onEach { rawData ->
        if (selector.pendingFilter(pendingRequest.get())) selector.onResponse(rawData, "NG" !in rawData.decodeToString())
    }

    protected abstract fun uploadFile(path: String, fileDataArray: ByteArray): Flow<Any?>

    /**
     * Only the second service registers a notification callback, on CHARACTERISTIC_2CC0, which
     * passes each non-null payload to dataReceived and then to receivedFlow.
     */
    override val bleManager: GBBleManager = object : GBBleManager(context, device, null) {
        override val requiredMainServiceInfoList: List<ServiceInfo> = listOf(
            ServiceInfo(
                SERVICE_1802,
                listOf(CHARACTERISTIC_2A06),
                emptyList(),
                emptyList(),
                emptyList(),
            ),
            ServiceInfo(
                service18c0(),
                listOf(characteristic2cc1()),
                emptyList(),
                emptyList(),
                listOf(
                    characteristic2cc0() to DataReceivedCallback { _, data ->
                        data.value?.let { dataReceived(it); receivedFlow.tryEmit(it) }
                    }
                )
            )
        )
    }

    /**
     * Writes the single byte 0x02 to CHARACTERISTIC_2A06; stopFindWatch writes 0x00 to the same
     * characteristic.
     */
    suspend fun startFindWatch() {
        bleManager.fastWrite(
            characteristicUUID = SERVICE_1802 to CHARACTERISTIC_2A06,
            data = byteArrayOf(0x02)
        )
    }

    suspend fun stopFindWatch() {
        bleManager.fastWrite(
            characteristicUUID = SERVICE_1802 to CHARACTERISTIC_2A06,
            data = byteArrayOf(0x00)
        )
    }

    /**
     * Emits Preparing, then one Uploading before each file, then closes; the flow closing, not a
     * Success status, marks completion, and a refused request sends Failure before it closes and
     * skips the remaining files. An empty list gives Preparing and an immediate close, so
     * totalFileCount is never used as a divisor.
     */
    fun uploadCourseFiles(fileInfoList: List<CourseFileInfo>): Flow<CourseFileUploadStatus> {
        return callbackFlow {
            // Reset to 0 before each file and raised by the reply stages; the transmit log line
            // reads it.
            var currentProgress: Float
            val fileProgressLambda = { changedProgress: Float ->
                currentProgress = changedProgress
            }

            // Grows only after a file's start, slices and end all succeed, so the third of three
            // files reports totalProgress 2/3.
            var currentFileCount = 0
            val totalFileCount = fileInfoList.size
            val totalProgressLambda = {
                currentFileCount += 1
            }

            trySend(CourseFileUploadStatus.Preparing)
            // return@forEach only moves to the next file, so the isClosedForSend check is what
            // skips the rest once a failure or exception has closed the channel.
            fileInfoList.forEach { (fileName, fileDataArray) ->
                if (isClosedForSend) return@forEach
                currentProgress = 0.0f

                trySend(
                    CourseFileUploadStatus.Uploading(
                        currentFileCount = currentFileCount,
                        totalFileCount = totalFileCount,
                        fileProgress = currentProgress,
                        totalProgress = currentFileCount.toFloat() / totalFileCount,
                    )
                )

                try {
                    val transmitSize = 508
                    val slicesIterator = DataSlicesIterator(
                        data = fileDataArray,
                        sliceSize = transmitSize
                    )

                    // Conflated, so send never suspends the stages and an unread reply is replaced
                    // by a newer one.
                    val responseChannel = Channel<CommonStatus>(Channel.CONFLATED)

                    val flow = dataReceived
                        .then(
                            DataReceivedSelector(
                                pendingFilter = { it is SetStartRequest },
                                onResponse = { rawData, isSuccess ->
                                    Timber.v("Receive Start Response ! $isSuccess, ${rawData.decodeToString()}")
                                    responseChannel.send(if (isSuccess) CommonStatus.Success else CommonStatus.Failure)
                                }
                            )
                        )
                        .then(
                            DataReceivedSelector(
                                pendingFilter = { it is TransmitRequest },
                                onResponse = { rawData, isSuccess ->
                                    Timber.v("Receive Transmit Response ! $isSuccess, ${rawData.decodeToString()}, $currentProgress")
                                    if (isSuccess) {
                                        // With max 4, three acknowledged slices add 0.245 each for
                                        // 0.735, and the last slice's 0.02/max adds 0.005, giving
                                        // 0.74 before the end reply sets 1.0.
                                        fileProgressLambda(currentProgress + 1.0f / slicesIterator.max * 0.98f)
                                    }
                                    responseChannel.send(if (isSuccess) CommonStatus.Success else CommonStatus.Failure)
                                }
                            )
                        )
                        .then(
                            DataReceivedSelector(
                                pendingFilter = { it is SetEndRequest },
                                onResponse = { rawData, isSuccess ->
                                    Timber.v("Receive End Response ! $isSuccess, ${rawData.decodeToString()}")

                                    if (isSuccess) {
                                        fileProgressLambda(1.0f)
                                    }
                                    responseChannel.send(if (isSuccess) CommonStatus.Success else CommonStatus.Failure)
                                }
                            )
                        )


                    // Launched before the start request is written, since receivedFlow keeps
                    // nothing for later subscribers.
                    val collectorJob = launch {
                        flow.collect()
                    }

                    // pendingRequest is set inside also before the data is written, so a reply
                    // arriving right after the write already matches the start stage.
                    bleManager.fastWrite(
                        characteristicUUID = UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                        data = SetStartRequest(
                            fileName = fileName,
                            fileDataArray = fileDataArray,
                            transmitSize = transmitSize,
                            maxSlicesSize = slicesIterator.max,
                        ).also { pendingRequest.set(it) }.dataArray,
                    )

                    // This result is checked together with the others only after the end step.
                    val isStartGood = responseChannel.receive()
                    Timber.v("Start Result : $isStartGood")
                    pendingRequest.set(TransmitRequest())

                    // all stops at the first slice whose result is not Success and leaves the rest
                    // unsent.
                    val isTransmitGood =
                        slicesIterator.asSequence().all { dataArray: ByteArray ->
                            val data = ByteArray(dataArray.size + 1) {
                                dataArray.getOrElse(it) { 0x0.toByte() }
                            }.also {
                                it[it.size - 1] = calculateXor(dataArray)
                            }

                            // Read before the write and before the iterator advances, so it refers
                            // to this slice.
                            val isLastTransmit = slicesIterator.isLast

                            Timber.v(
                                "Send Transmit Request $isLastTransmit, ${slicesIterator.current}, ${
                                    data.joinToString(",") { it.toString(16) }
                                }"
                            )

                            bleManager.fastWrite(
                                characteristicUUID = UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                                data = data,
                            )

                            ((if (isLastTransmit) {
                                // The last slice waits for no reply and counts as Success.
                                fileProgressLambda(currentProgress + 1.0f / slicesIterator.max * 0.02f)
                                CommonStatus.Success
                            } else {
                                responseChannel.receive()
                            }).also {
                                Timber.v("Transmit Result : $it")
                            } == CommonStatus.Success)
                                .also { slicesIterator.next() }
                        }

                    Timber.v("Tansmit Good ! : $isTransmitGood")

                    val isEndGood = run {
                        bleManager.fastWrite(
                            characteristicUUID = UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                            data = SetEndRequest(
                                fileName = fileName,
                                fileDataArray = fileDataArray,
                            ).also { pendingRequest.set(it) }.dataArray,
                        )

                        responseChannel.receive().also {
                            Timber.v("End Result : $it")
                        } == CommonStatus.Success
                    }
                    Timber.v("End Good ! : $isEndGood")
                    collectorJob.cancel()
                    // A failed step sends Failure and closes the channel, and totalProgressLambda
                    // is not reached.
                    if (isStartGood != CommonStatus.Success || !isTransmitGood || !isEndGood) {
                        trySend(CommonStatus.Failure)
                        close()
                        return@forEach
                    }

                    totalProgressLambda()
                } catch (e: Exception) {
                    // Cancellation is rethrown so it keeps propagating; any other exception is
                    // logged and ends the flow with that exception.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    // The file's response collector would otherwise keep the flow from completing.
                    coroutineContext.cancelChildren()
                    close(e)
                }
            }

            // Has no effect if a failure already closed the channel.
            close()

            // Returns at once because the channel is closed by now; callbackFlow throws if its
            // block ends while the channel is still open.
            awaitClose {  }
        }
    }



    companion object {

        /**
         * Requests and slices are written to the WRITE characteristic of this service, while
         * replies arrive through the notification on CHARACTERISTIC_2CC0.
         */
        val UUID_SERVICE_PEDOMETER = UUID.fromString("000018b0-0000-1000-8000-00805f9b34fb")

        val UUID_CHARACTERISTIC_PEDOMETER_READ = UUID.fromString("00002bb0-0000-1000-8000-00805f9b34fb")
        val UUID_CHARACTERISTIC_PEDOMETER_WRITE = UUID.fromString("00002bb1-0000-1000-8000-00805f9b34fb")

        private val SERVICE_1802 = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb")
        val UUID_CHARACTERISTIC_FIND_ME_NOTIFY = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb")
        private val CHARACTERISTIC_2A06 = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb")

        private fun service18c0() = SERVICE_18C0
        private val SERVICE_18C0 = UUID.fromString("000018c0-0000-1000-8000-00805f9b34fb")

        private fun characteristic2cc0() = CHARACTERISTIC_2CC0
        private val CHARACTERISTIC_2CC0 = UUID.fromString("00002cc0-0000-1000-8000-00805f9b34fb")

        private fun characteristic2cc1() = CHARACTERISTIC_2CC1
        private val CHARACTERISTIC_2CC1 = UUID.fromString("00002cc1-0000-1000-8000-00805f9b34fb")

        val UUID_SERVICE_LINK_LOSS = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb")
        val UUID_CHARACTERISTIC_LINK_LOSS_READ_WRITE = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb")

        /**
         * Returns 0 for an empty array; [0x0F, 0xF0, 0x01] gives 0xFE.
         */
        fun calculateXor(data: ByteArray): Byte {
            Timber.d("calculateXor size ${data.size}")
            return data.fold(0x00.toByte()) { acc, byte ->
                (acc.toInt() xor byte.toInt()).toByte()
            }
        }

    }
}
