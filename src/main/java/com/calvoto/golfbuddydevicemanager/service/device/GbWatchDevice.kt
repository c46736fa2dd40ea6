package com.calvoto.golfbuddydevicemanager.service.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileInfo
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileUploadStatus
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.FileUploadStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import device.coroutines.SendCommand4AndAwait
import device.coroutines.SendFlagAndAwaitReply
import device.coroutines.WatchDataCallback
import device.coroutines.collectScoreRequests
import device.coroutines.sendFirmwareBlockCount
import device.coroutines.sendResetAndAwait
import device.coroutines.syncCurrentTime
import device.coroutines.waitForSettingsReply
import java.nio.ByteBuffer
import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The GB Watch. Settings go over the setting characteristic: a request is a type byte and an
 * argument ([QUERY] asks for the current value without changing it), the answer the same type byte
 * and the value; type 0x0F returns all settings at once. Files go over the file-transfer
 * characteristic (commands and their one-byte results) and the file-data characteristic (the file's
 * packets). [WatchDataCallback] sorts the answers into the reply slots below, which the requests in
 * device.coroutines poll.
 */
@SuppressLint("MissingPermission")
class GbWatchDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : GBDevice(context, device, coroutineScope) {

    enum class DistanceUnit(val code: Byte) { Meter(0), Yard(1) }

    enum class ScoreType(val code: Byte) { Manual(0), Auto(1) }

    enum class BacklightDuration(val code: Byte) { Off(0), Sec5(1), Sec10(2), Sec15(3) }

    data class Settings(
        val year: Int,
        val month: Int,
        val dayOfMonth: Int,
        val serialNo: String,
        val distanceUnit: DistanceUnit,
        val isSoundEffectEnabled: Boolean,
        val scoreType: ScoreType,
        val isSwingIndicatorEnabled: Boolean,
        val backlightDuration: BacklightDuration,
        val isWatchHandedRight: Boolean,
    )

    data class SubInfo(val serialNumber: String, val firmwareVersion: String)

    sealed class CourseRequest {
        data class CourseLocationRequest(val latitude: Double, val longitude: Double) : CourseRequest()
        data class CourseCcidRequest(val ccidInProductionServer: Int) : CourseRequest()
    }

    data class HoleData(val holeNumber: Int, val backInScore: Byte, val scoreCode: Byte, val frontOutScore: Byte)

    data class CourseData(val courseId: Int, val holes: List<HoleData>)

    data class ScoreCard(val userId: Int, val startedAt: Instant, val courseList: List<CourseData>)

    sealed class ScoreFileDownloadStatus {
        data object Preparing : ScoreFileDownloadStatus()
        data class Downloading(val current: Int, val total: Int) : ScoreFileDownloadStatus()
        data class Success(val scoreCards: List<ScoreCard>) : ScoreFileDownloadStatus()
        data object Failure : ScoreFileDownloadStatus()
    }

    /** Steps of a firmware update; it ends with [WearableDevice.CommonStatus] Success or Failure. */
    sealed interface OtaUploadStatus {
        data object Rebooting : OtaUploadStatus
        data object Rebooted : OtaUploadStatus
        data object Preparing : OtaUploadStatus
        data class Uploading(val progress: Float) : OtaUploadStatus
    }

    var subInfo: SubInfo? = null

    val serialNoRegex = Regex("[0-9A-Za-z]{14}")

    // Answers of the setting characteristic, by type byte.
    val settingReply01 = AtomicReference<Byte?>(null)
    val settingReply02 = AtomicReference<Byte?>(null)
    val settingReply03 = AtomicReference<Byte?>(null)
    val settingReply04 = AtomicReference<Byte?>(null)
    val settingReply05 = AtomicReference<Byte?>(null)
    val settingReply0A = AtomicReference<Boolean?>(null)
    val settingReply0D = AtomicReference<Byte?>(null)
    val settingReply0E = AtomicReference<Byte?>(null)
    val latestSettings = AtomicReference<Settings?>(null)
    val settingsFlow = MutableSharedFlow<Settings?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Answers of the file-transfer characteristic, by command byte.
    val fileTransferReply00 = AtomicReference<Byte?>(null)
    val fileTransferReply01 = AtomicReference<Byte?>(null)
    val fileTransferReply02 = AtomicReference<Byte?>(null)
    val fileTransferReply0A = AtomicReference<Byte?>(null)
    val fileTransferReply0B = AtomicReference<Byte?>(null)
    val scoreFileMode = AtomicReference<Byte?>(null)

    val scoreFiles = mutableListOf<ByteArray>()
    var totalScoreFileCount = 0
    var currentScoreFileCount = 0
    val scoreFileDownloadStatus = MutableSharedFlow<ScoreFileDownloadStatus>(extraBufferCapacity = 100)
    val courseRequests = MutableSharedFlow<CourseRequest>(extraBufferCapacity = 10)

    val courseVersionResult = AtomicReference<Byte?>(null)
    val courseVersions = mutableMapOf<Int, Long>()
    val courseVersionCount = AtomicReference<Int?>(null)
    /** The update service's last answer: 3 aborts an upload, 1 accepts the finished image. */
    var otaTransferConfirmation: Byte? = null
    val otaDataBuffer: ByteBuffer by lazy { ByteBuffer.allocate(OTA_BUFFER_SIZE) }

    /** Acknowledgements the watch expects during a score download, written in order. */
    val writeRequests = MutableSharedFlow<Pair<Pair<UUID, UUID>, ByteArray>>(extraBufferCapacity = 100)

    val sendBuffer: ByteBuffer = ByteBuffer.allocate(512)
    val configBuffer: ByteBuffer = ByteBuffer.allocate(14)
    val timeBuffer: ByteBuffer = ByteBuffer.allocate(8)

    override val bleManager: GBBleManager = object : GBBleManager(context, device, null) {
        override val requiredMainServiceInfoList = listOf(
            ServiceInfo(
                SETTING_SERVICE_UUID, listOf(SETTING_CHARACTERISTIC_UUID), emptyList(),
                listOf(SETTING_CHARACTERISTIC_UUID to WatchDataCallback(this@GbWatchDevice, 3)), emptyList()
            ),
            ServiceInfo(
                FILE_TRANSFER_SERVICE_UUID, listOf(FILE_TRANSFER_CHARACTERISTIC_UUID, FILE_DATA_CHARACTERISTIC_UUID), emptyList(),
                listOf(
                    FILE_TRANSFER_CHARACTERISTIC_UUID to WatchDataCallback(this@GbWatchDevice, 0),
                    COURSE_VERSION_CHARACTERISTIC_UUID to WatchDataCallback(this@GbWatchDevice, 1),
                ),
                emptyList()
            ),
        )

        override val optionalServiceInfoList = listOf(
            ServiceInfo(
                OTA_SERVICE_UUID, listOf(OTA_CONTROL_CHARACTERISTIC_UUID, OTA_DATA_CHARACTERISTIC_UUID, blockCharacteristic), emptyList(),
                listOf(OTA_CONTROL_CHARACTERISTIC_UUID to WatchDataCallback(this@GbWatchDevice, 2)), emptyList()
            ),
        )
    }

    init {
        coroutineScope.launch { collectScoreRequests() }
        // A settings page that starts watching [settingsFlow] asks the watch again (once its info
        // is read at connection), so it shows the watch's settings of now.
        coroutineScope.launch { settingsFlow.subscriptionCount.collect { if (it > 0 && subInfo != null) getAllSettings() } }
    }

    /** Reads the watch's serial number and firmware version and sets its clock. */
    override fun onGattReady() {
        coroutineScope.launch { InitDeviceInfo(this@GbWatchDevice)() }
    }

    suspend fun getAllSettings(): Result<Settings> = runCatching { withTimeout(TIMEOUT) { SettingsFetcher(this@GbWatchDevice)() } }

    suspend fun setCurrentTime(): Result<Boolean> = runCatching { withTimeout(TIMEOUT) { syncCurrentTime() } }

    /** Sets the unit, or with null only reads it; returns the unit the watch reports. */
    suspend fun setDistanceUnit(unit: DistanceUnit?): Result<DistanceUnit> =
        request { GetDistanceUnit(this, unit?.code ?: QUERY)() }

    suspend fun setScoreType(scoreType: ScoreType?): Result<ScoreType> =
        request { RequestScoreTypeLambda(this, scoreType?.code ?: QUERY)() }

    suspend fun setBacklightDuration(duration: BacklightDuration?): Result<BacklightDuration> =
        request { GetBacklightDuration(this, duration?.code ?: QUERY)() }

    suspend fun setSlope(enable: Boolean?): Result<Boolean> = request { SendFlagAndAwaitReply(flag(enable)) }

    suspend fun setSound(enable: Boolean?): Result<Boolean> = request { SendCommand4AndAwait(flag(enable)) }

    /** Restores the watch's factory settings. */
    suspend fun reset(): Result<Unit> = request { sendResetAndAwait().takeIf { it == SUCCESS }?.let { } }

    /** The course files the watch holds: their version by course id. */
    suspend fun getCourseVersionList(): Result<Map<Int, Long>> = request {
        courseVersionResult.set(null)
        waitForSettingsReply()
        while (courseVersionResult.get() == null) delay(100)
        courseVersions.toMap().takeIf { courseVersionResult.get() == SUCCESS }
    }

    /** How many score files (rounds played on it) the watch holds: its count answer (0x0C) sets [totalScoreFileCount]. */
    suspend fun getScoreFileCount(): Result<Int> = request {
        totalScoreFileCount = -1
        bleManager.write(FILE_TRANSFER_SERVICE_UUID to FILE_TRANSFER_CHARACTERISTIC_UUID, byteArrayOf(0x0C))
        while (totalScoreFileCount < 0) delay(100)
        totalScoreFileCount
    }

    /** Uploads course files as one group; the flow ends after Success or Failure. */
    fun uploadCourseFiles(files: List<CourseFileInfo>, groupIndex: Int = 0): Flow<CourseFileUploadStatus> = callbackFlow {
        GbWatchCourseFileUploadProducer(files, this@GbWatchDevice, groupIndex, System.currentTimeMillis(), UPLOAD_MTU, SLICE_PACKETS)
            .produce(this)
    }

    fun uploadFile(name: String, data: ByteArray, requestMtu: Int, slicePacketCount: Int): Flow<FileUploadStatus> = flow {
        coroutineScope { emitAll(gbWatchFileUploadFlow(this@GbWatchDevice, requestMtu, data, name, slicePacketCount)) }
    }

    /** Fetches the score files the watch holds; the flow ends after Success or Failure. */
    fun requestScoreFileDownload(): Flow<ScoreFileDownloadStatus> = callbackFlow { RequestDownloadProducer(this@GbWatchDevice)(this) }

    /**
     * Hands a firmware image to the watch: a watch that offers the block characteristic is first
     * rebooted into its update mode. The flow gives [OtaUploadStatus] steps and ends with
     * [WearableDevice.CommonStatus] Success or Failure.
     */
    fun uploadOta(data: ByteArray): Flow<Any> = callbackFlow { OtaStartProducerLambda(this@GbWatchDevice, data)(this) }

    fun uploadOtaInternal(data: ByteArray): Flow<Any> = callbackFlow { OtaUploadProducerLambda(this@GbWatchDevice, data)(this) }

    /** Announces the image's block count, on which the watch restarts in its update mode. */
    suspend fun rebootForOta(size: Int): Result<Unit> = runCatching { check(sendFirmwareBlockCount(size)) }

    private suspend fun <T> request(block: suspend GbWatchDevice.() -> T?): Result<T> =
        runCatching { withTimeout(TIMEOUT) { block() } ?: error("unexpected answer") }

    private fun flag(enable: Boolean?): Byte = when (enable) { true -> 1; false -> 0; null -> QUERY }

    companion object {
        /** Argument that reads a setting without changing it. */
        const val QUERY: Byte = -1
        private const val SUCCESS: Byte = 1
        private const val TIMEOUT = 5000L
        private const val UPLOAD_MTU = 247
        private const val SLICE_PACKETS = 10
        private const val OTA_BUFFER_SIZE = 2 * 1024 * 1024

        val SETTING_SERVICE_UUID: UUID = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb")
        val SETTING_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb")
        val FILE_TRANSFER_SERVICE_UUID: UUID = UUID.fromString("0000ff20-0000-1000-8000-00805f9b34fb")
        val FILE_TRANSFER_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb")
        val FILE_DATA_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ff22-0000-1000-8000-00805f9b34fb")
        val COURSE_VERSION_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ff23-0000-1000-8000-00805f9b34fb")
        val OTA_SERVICE_UUID: UUID = UUID.fromString("0000ff30-0000-1000-8000-00805f9b34fb")
        val OTA_CONTROL_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ff31-0000-1000-8000-00805f9b34fb")
        val OTA_DATA_CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ff32-0000-1000-8000-00805f9b34fb")
        val blockServiceUuid: UUID = OTA_SERVICE_UUID
        val blockCharacteristic: UUID = UUID.fromString("0000ff33-0000-1000-8000-00805f9b34fb")
    }
}

fun toHex(data: ByteArray): String = data.joinToString("") { "%02x".format(it) }
