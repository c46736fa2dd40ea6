/*
 * Builds tagged write requests for a Bluetooth GATT characteristic: short ASCII commands that
 * start, stop and steer casting of green and hole data, plus a multi-step upload of queued course
 * files. Each file is sent in four stages. First comes its name, then its 4-byte size, then slices
 * of at most onceTransferByte bytes, and last an end marker carrying an XOR checksum. Every stage
 * calls addRequestTask with a tag. The stages share transferFileInfo, transferDataIndex and the
 * file counters, so they must run in that order for one file before the next file starts.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGattCharacteristic
import com.dorravel.devicelib.model.CastingGreenInfoData
import com.dorravel.devicelib.model.CastingHoleInfoData
import java.io.IOException
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.Queue
import kotlin.experimental.xor
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import timber.log.Timber

/**
 * onceTransferByte caps the payload of each data request made by transferCourseFileData.
 */
abstract class TypeATransmissionComm(
    transmissionWriteCharacteristic: BluetoothGattCharacteristic,
    private val onceTransferByte: Int,
    val callback: ResponseCallback,
    parentCallback: TypeACharacteristicComm.Callback
) : TypeACharacteristicComm(parentCallback, transmissionWriteCharacteristic) {

    companion object {
        const val REQUEST_RESET_FILE_TRANSMISSON = "REQUEST_RESET_FILE_TRANSMISSON"
        const val REQUEST_CASTING_HOLE_INFO_START =
            "REQUEST_CASTING_HOLE_INFO_START"
        const val REQUEST_CASTING_GREEN_INFO_START =
            "REQUEST_CASTING_GREEN_INFO_START"
        const val REQUEST_CASTING_NEXT_HOLE = "REQUEST_CASTING_NEXT_HOLE"
        const val REQUEST_CASTING_PREV_HOLE = "REQUEST_CASTING_PREV_HOLE"
        const val REQUEST_CASTING_DIRECTION = "REQUEST_CASTING_DIRECTION"
        const val REQUEST_CASTING_HOLE_INFO_STOP =
            "REQUEST_CASTING_HOLE_INFO_STOP"
        const val REQUEST_CASTING_GREEN_INFO_STOP =
            "REQUEST_CASTING_GREEN_INFO_STOP"
        const val REQUEST_START_COURSE_FILE_TRANSMISSION =
            "REQUEST_START_COURSE_FILE_TRANSMISSION"
        const val REQUEST_TRANSFER_COURSE_FILE_SIZE =
            "REQUEST_TRANSFER_COURSE_FILE_SIZE"
        const val REQUEST_TRANSFER_COURSE_FILE_DATA =
            "REQUEST_TRANSFER_COURSE_FILE_DATA"
        const val REQUEST_TRANSFER_COURSE_FILE_END =
            "REQUEST_TRANSFER_COURSE_FILE_END"
        const val REQUEST_TRANSFER_ALL_START = "REQUEST_TRANSFER_ALL_START"
        const val REQUEST_TRANSFER_ALL_END = "REQUEST_TRANSFER_ALL_END"
    }

    /**
     * Marked when a file transfer starts and read only to log elapsed time when its end request is
     * queued.
     */
    private var timeMark : TimeMark? = null

    interface ResponseCallback {
        fun onMapFileUpdateProgress(fileCount: Int, fileTotal: Int, dataCount: Int, dataTotal: Int)
        fun onNewMapFileUpdateProgress(fileCount: Int, fileTotal: Int)
        @Throws(IOException::class)
        fun onAllMapFileUpdateStarted()
        fun onAllMapFileUpdateCompleted()
        fun onMapFileUpdateError()
        fun onClientMapRequest(ccid: String)
        fun onResponseCastingGreenData(greenInfoData: CastingGreenInfoData)
        fun onResponseCastingHoleData(holeInfoData: CastingHoleInfoData)
        fun onResponseCastingVoiceYData(yList: ByteArray)
        fun onResponseCastingVoiceXData(xList: ByteArray)
    }

    class FileInfo(val fileName: String, val fileSize: Int, val fileData: ByteArray)

    /**
     * Files are only read with peek in this class, and the queue is emptied only by onFailed.
     */
    val transferFileInfoQueue : Queue<FileInfo> = LinkedList()

    /**
     * Incremented once per started file and passed to the callbacks together with totalFileCount,
     * which this class never changes.
     */
    var currentFileCount = 0
    var totalFileCount = 0

    var transferFileInfo : FileInfo? = null
    /**
     * Byte offset into the current file's data where the next slice begins; it is reset to 0 for
     * each new file.
     */
    var transferDataIndex = 0

    var isMapUpdating = false

    // XOR of all bytes in the data
    private fun getCheckSum(data: ByteArray): Byte {
        // Starts at 0, so an empty array gives 0; for bytes 0x01 and 0x03 the result is 0x02.
        var chksum = 0.toByte()
        for (b in data) {
            chksum = chksum xor b
        }
        return chksum
    }

    /**
     * Always returns true and marks an update as in progress.
     */
    fun addTransferFileInfo(fileName: String, fileSize: Int, data: ByteArray): Boolean {
        this.isMapUpdating = true
        transferFileInfoQueue.offer(
            FileInfo(fileName, fileSize, data)
        )
        return true
    }

    /**
     * Drops every queued file, so a failure cannot continue into the next file, then reports the
     * error.
     */
    override fun onFailed() {
        super.onFailed()
        transferFileInfoQueue.clear()
        callback.onMapFileUpdateError()
    }

    /**
     * Each casting request sends a fixed ASCII command under its own tag; responses reach the app
     * through the ResponseCallback methods.
     */
    fun requestCastingGreenInfoStart() {
        Timber.d("requestCastingGreenInfoStart")
        addRequestTask(REQUEST_CASTING_GREEN_INFO_START, "VXPCB,P?".toByteArray())
    }

    fun requestCastingGreenInfoStop() {
        Timber.d("requestCastingGreenInfoStop")
        addRequestTask(REQUEST_CASTING_GREEN_INFO_STOP, "VXPCB,R1:".toByteArray())
    }

    fun requestCastingHoleInfoStart() {
        Timber.d("requestCastingHoleInfoStart")
        addRequestTask(REQUEST_CASTING_HOLE_INFO_START, "VXPCB,L2".toByteArray())
    }

    fun requestCastingHoleInfoStop() {
        Timber.d("requestCastingHoleInfoStop")
        addRequestTask(REQUEST_CASTING_HOLE_INFO_STOP, "VXPCB,P:".toByteArray())
    }

    fun requestCastingNextHole() {
        Timber.d("requestCastingNextHole")
        addRequestTask(REQUEST_CASTING_NEXT_HOLE, "VXPCB,U1".toByteArray())
    }

    fun requestCastingPrevHole() {
        Timber.d("requestCastingPrevHole")
        addRequestTask(REQUEST_CASTING_PREV_HOLE, "VXPCB,D1".toByteArray())
    }

    fun requestChangeCastingDirection() {
        Timber.d("requestChangeCastingDirection")
        addRequestTask(REQUEST_CASTING_DIRECTION, "VXPCB,D3".toByteArray())
    }

    fun requestResetTransmission() {
        Timber.d("requestResetTransmission")
        addRequestTask(REQUEST_RESET_FILE_TRANSMISSON, "VXPCB,RA".toByteArray())
    }

    @Throws(IOException::class)
    abstract fun requestTransferFileStart(): Boolean

    fun requestStartCourseFileTransmission() {
        // The timer restarts even when the queue is empty.
        timeMark = TimeSource.Monotonic.markNow()
        // With no queued file nothing is sent and no progress is reported.
        if (transferFileInfoQueue.size > 0) {
            currentFileCount++
            callback.onNewMapFileUpdateProgress(currentFileCount, totalFileCount)
            // peek keeps the file at the head of the queue while the later stages read
            // transferFileInfo.
            transferFileInfo = transferFileInfoQueue.peek()
            transferDataIndex = 0
            val content = StringBuilder("PUT2ST,")
                .append(transferFileInfo!!.fileName)
                .toString()
            addRequestTask(REQUEST_START_COURSE_FILE_TRANSMISSION, content.toByteArray())
        }
    }

    fun requestTransferCourseFileSize() {
        addRequestTask(
            REQUEST_TRANSFER_COURSE_FILE_SIZE,
            ByteBuffer
                .allocate(19)
                .put("PUT,2,FILESIZE,".toByteArray())
                .putInt(transferFileInfo!!.fileSize)
                .array()
        )
    }

    fun transferCourseFileData() {
        // With onceTransferByte 200 and fileSize 450, successive calls send bytes 0–200, 200–400
        // and then 400–450.
        var transferEndIndex = transferDataIndex + onceTransferByte
        Timber.d("cccccc transferCourseFileData $transferDataIndex / ${transferFileInfo!!.fileSize}")
        // Progress reports the offset before this slice, so it never reaches fileSize here.
        callback.onMapFileUpdateProgress(
            currentFileCount,
            totalFileCount,
            transferDataIndex,
            transferFileInfo!!.fileSize
        )
        // Clamps the last slice so copyOfRange stays inside the file.
        if (transferEndIndex > transferFileInfo?.fileSize!!) {
            transferEndIndex = transferFileInfo!!.fileSize
        }
        addRequestTask(
            REQUEST_TRANSFER_COURSE_FILE_DATA,
            transferFileInfo!!.fileData.copyOfRange(transferDataIndex, transferEndIndex)
        )
        // Once this equals fileSize the whole file has been queued, and the next step is
        // requestTransferCourseFileEnd.
        transferDataIndex = transferEndIndex
    }

    fun requestTransferCourseFileEnd() {
        addRequestTask(
            REQUEST_TRANSFER_COURSE_FILE_END,
            ByteBuffer
                .allocate(11)
                .put("PUT,2,END,".toByteArray())
                .put(getCheckSum(transferFileInfo!!.fileData))
                .array()
        )
        Timber.d("ddd file name : ${transferFileInfo!!.fileName}")
        Timber.d("ddd file size : ${transferFileInfo!!.fileSize} bytes")
        Timber.d("ddd elapsed time : ${timeMark?.elapsedNow()}")
    }

    open fun requestTransferAllStart() {
        Timber.d("requestTransferAllStart")
        // Queues the reset command before the start command, so the device receives them in that
        // order.
        addRequestTask(REQUEST_RESET_FILE_TRANSMISSON, "VXPCB,RA".toByteArray())
        addRequestTask(REQUEST_TRANSFER_ALL_START, "VXPCB,R@".toByteArray())
    }

    fun requestTransferAllEnd() {
        // Uses the same bytes as the reset command but a different tag, so its response can be
        // told apart.
        addRequestTask(REQUEST_TRANSFER_ALL_END, "VXPCB,RA".toByteArray())
    }
}
