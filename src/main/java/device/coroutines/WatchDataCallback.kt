/*
 * Decodes BLE notifications from a watch and turns them into shared state on the GbWatchDevice
 * object; the constructor's integer picks the decoder: 0 for the file-transfer protocol, 1 for the
 * course version list, 2 for the OTA confirmation, and any other value for settings. Each payload
 * starts with a command byte, followed by fields read big-endian through a ByteBuffer. Replies are
 * emitted to watch.writeRequests addressed to the file-transfer characteristic, usually echoing
 * the command byte with 1 for success or 3 for failure. Score download spans several
 * notifications: 0x09 enters the mode, 0x0c gives the file count, each 0x05 appends a 68-byte
 * record, and 0x0d checks the counts, parses the records and clears the list. Setting replies land
 * in slots on the watch that suspending helpers such as waitForSettingsReply poll.
 */
package device.coroutines

import android.bluetooth.BluetoothDevice
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice.CourseRequest
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice.ScoreFileDownloadStatus
import com.calvoto.golfbuddydevicemanager.service.device.toHex
import java.nio.ByteBuffer
import java.time.Instant
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import timber.log.Timber

internal class WatchDataCallback(private val watch: GbWatchDevice, private val type: Int) : DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        when (type) {
            0 -> { // fileTransferStartCallback
                Timber.d("fileTransferStartCallback")
                // At least two bytes are required, so one byte always follows the command byte;
                // the inner type declared below shadows the constructor's type, which is why the
                // replies echo the command byte.
                data.value?.takeIf { it.size >= 2 }
                    ?.let { ByteBuffer.wrap(it) }
                    ?.let<ByteBuffer, Unit> { buffer ->
                        when (val type = buffer.get()) {
                            0x00.toByte() -> {
                                watch.fileTransferReply00.set(buffer.get())
                            }

                            0x01.toByte() -> {
                                watch.fileTransferReply01.set(buffer.get())
                            }

                            0x02.toByte() -> {
                                watch.fileTransferReply02.set(buffer.get())
                            }

                            0x0a.toByte() -> {
                                watch.fileTransferReply0A.set(buffer.get())
                            }

                            0x0b.toByte() -> {
                                watch.fileTransferReply0B.set(buffer.get())
                            }

                            0x0d.toByte() -> {
                                val totalScoreCount = watch.totalScoreFileCount
                                val currentScoreCount = watch.currentScoreFileCount
                                // The transfer counts as complete only when every announced file
                                // arrived; for example, total 3 and current 3 give 0, so the reply
                                // is 1 and Success is emitted, while current 2 gives reply 3 and
                                // Failure.
                                val isTransferCompleted = totalScoreCount - currentScoreCount == 0
                                Timber.d("totalScoreFileCount $totalScoreCount")
                                Timber.d("currentScoreFileCount $currentScoreCount")
                                Timber.d("result $isTransferCompleted")
                                watch.writeRequests.tryEmit(
                                    (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                        byteArrayOf(type, if (isTransferCompleted) 1 else 3),
                                )
                                // The Success list is built eagerly from scoreFiles here, which is
                                // why the clear at the end of this branch must stay after this
                                // emission.
                                watch.scoreFileDownloadStatus.tryEmit(
                                    if (isTransferCompleted) {
                                        val scoreFileList = watch.scoreFiles
                                        ScoreFileDownloadStatus.Success(
                                            List(scoreFileList.size) { index ->
                                                val scoreFileBytes = scoreFileList[index]
                                                val scoreFileData = ByteBuffer.wrap(scoreFileBytes)
                                                // Each 68-byte record is read in order: a 4-byte
                                                // user id, a 4-byte start time in epoch seconds,
                                                // three 18-byte per-hole arrays, a 2-byte hole
                                                // count, and then one course id byte each for the
                                                // front and back nine; the last two bytes are not
                                                // read.
                                                val userId = scoreFileData.int
                                                val score = scoreFileData.int.toLong()
                                                val frontOutScore = ByteArray(18)
                                                val backInScore = ByteArray(18)
                                                val scoreCode = ByteArray(18)
                                                scoreFileData.get(frontOutScore)
                                                scoreFileData.get(backInScore)
                                                scoreFileData.get(scoreCode)
                                                // The hole count is clamped to 0..18, so the range
                                                // computations below never index past the 18-byte
                                                // arrays.
                                                val sensorSyncTime = scoreFileData.short.coerceIn(0, 18)
                                                // A course id byte of 0x00 means that nine was not
                                                // played, so no CourseData is added for it.
                                                val frontOut =
                                                    scoreFileData.get()
                                                        .let { frontOutCourseId ->
                                                            if (frontOutCourseId == 0x00.toByte()) {
                                                                null
                                                            } else {
                                                                frontOutCourseId.toInt()
                                                            }
                                                        }
                                                val backIn =
                                                    scoreFileData.get()
                                                        .let { backInCourseId ->
                                                            if (backInCourseId == 0x00.toByte()) {
                                                                null
                                                            } else {
                                                                backInCourseId.toInt()
                                                            }
                                                        }
                                                // Worked example: with a hole count of 5, front id 3
                                                // and back id 4, the front course gets holes 1..5
                                                // from indices 0..4 and the back course gets holes
                                                // 10..14 from indices 9..13. With a count of 12, the
                                                // front is capped at holes 1..9 and the back covers
                                                // indices 9..17, which are holes 10..18.
                                                val courseList =
                                                    buildList {
                                                        if (frontOut != null) {
                                                            add(
                                                                GbWatchDevice.CourseData(
                                                                    frontOut,
                                                                    (0..<minOf(9, sensorSyncTime.toInt()))
                                                                        .map { index ->
                                                                            GbWatchDevice.HoleData(
                                                                                index + 1,
                                                                                backInScore[index],
                                                                                scoreCode[index],
                                                                                frontOutScore[index],
                                                                            )
                                                                        },
                                                                ),
                                                            )
                                                        }
                                                        if (backIn != null) {
                                                            add(
                                                                GbWatchDevice.CourseData(
                                                                    backIn,
                                                                    (9..<minOf(18, 9 + sensorSyncTime))
                                                                        .map { index ->
                                                                            GbWatchDevice.HoleData(
                                                                                index + 1,
                                                                                backInScore[index],
                                                                                scoreCode[index],
                                                                                frontOutScore[index],
                                                                            )
                                                                        },
                                                                ),
                                                            )
                                                        }
                                                    }
                                                // The second int of the record, named score, becomes
                                                // startedAt as seconds since the epoch.
                                                GbWatchDevice.ScoreCard(
                                                    userId = userId,
                                                    startedAt =
                                                        Instant.ofEpochSecond(
                                                            score,
                                                        ),
                                                    courseList = courseList,
                                                )
                                            },
                                        )
                                    } else {
                                        ScoreFileDownloadStatus.Failure
                                    },
                                )
                                // The buffer is emptied whether the transfer passed or failed, so
                                // the next download starts from an empty list.
                                watch.scoreFiles.clear()
                            }

                            0x0c.toByte() -> {
                                // A new count announcement discards any records collected so far.
                                watch.scoreFiles.clear()
                                if (buffer.remaining() < 1) {
                                    watch.writeRequests.tryEmit(
                                        (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                            byteArrayOf(),
                                    )
                                    watch.scoreFileDownloadStatus.tryEmit(ScoreFileDownloadStatus.Failure)
                                } else {
                                    // The count is a single byte converted with toInt, so it is
                                    // read as signed (range -128..127); current restarts at 0 and
                                    // an empty reply acknowledges the announcement.
                                    watch.totalScoreFileCount = buffer.get().toInt()
                                    watch.currentScoreFileCount = 0
                                    watch.writeRequests.tryEmit(
                                        (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                            byteArrayOf(),
                                    )
                                }
                            }

                            0x05.toByte() -> {
                                // A score record must be exactly 68 bytes after the command byte;
                                // shorter payloads reply with an empty write and report Failure
                                // without touching the counters.
                                if (buffer.remaining() < 68) {
                                    watch.writeRequests.tryEmit(
                                        (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                            byteArrayOf(),
                                    )
                                    watch.scoreFileDownloadStatus.tryEmit(ScoreFileDownloadStatus.Failure)
                                } else {
                                    val data = ByteArray(68)
                                    buffer.get(data)
                                    // The record is stored and acknowledged with (0x05, 1) before
                                    // the counter increments, so Downloading reports the updated
                                    // count; for example, the first of 3 files emits
                                    // Downloading(1, 3).
                                    watch.scoreFiles.add(data)
                                    watch.writeRequests.tryEmit(
                                        (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                            byteArrayOf(type, 1),
                                    )
                                    ++watch.currentScoreFileCount
                                    watch.scoreFileDownloadStatus.tryEmit(
                                        ScoreFileDownloadStatus.Downloading(
                                            current = watch.currentScoreFileCount,
                                            total = watch.totalScoreFileCount,
                                        ),
                                    )
                                }
                            }

                            0x09.toByte() -> {
                                // The mode byte is stored as is, but the counters reset and
                                // Preparing is emitted only for exactly 0x01.
                                val isScoreFileMode = buffer.get()
                                watch.scoreFileMode.set(isScoreFileMode)
                                // In case of switching to score file mode, need to reset the score file counters
                                if (isScoreFileMode == 0x01.toByte()) {
                                    watch.scoreFileDownloadStatus.tryEmit(ScoreFileDownloadStatus.Preparing)
                                    watch.totalScoreFileCount = 0
                                    watch.currentScoreFileCount = 0
                                }
                            }

                            0x0f.toByte() -> { // Location
                                Timber.d("location")
                                val isSuccess =
                                    if (buffer.remaining() <= 15) {
                                        false
                                    } else {
                                        // Coordinates arrive as millionths of a degree; for
                                        // example, 37500000 becomes 37.5.
                                        val latitude = buffer.long / 1000000.0
                                        val longitude = buffer.long / 1000000.0
                                        Timber.d("$latitude")
                                        Timber.d("$longitude")
                                        watch.courseRequests.tryEmit(
                                            CourseRequest.CourseLocationRequest(
                                                latitude = latitude,
                                                longitude = longitude,
                                            ),
                                        )
                                        true
                                    }
                                // The reply goes out on both paths, echoing 0x0f with 1 when a
                                // location request was emitted and 3 otherwise.
                                watch.writeRequests.tryEmit(
                                    (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                        byteArrayOf(type, if (isSuccess) 1 else 3),
                                )
                            }

                            0x0e.toByte() -> { // CCID
                                Timber.d("ccid")
                                val isSuccess =
                                    if (buffer.remaining() < 4) {
                                        false
                                    } else {
                                        val ccid = buffer.int
                                        watch.courseRequests.tryEmit(
                                            CourseRequest.CourseCcidRequest(ccidInProductionServer = ccid),
                                        )
                                        Timber.d("$ccid")
                                        true
                                    }
                                watch.writeRequests.tryEmit(
                                    (GbWatchDevice.FILE_TRANSFER_SERVICE_UUID to GbWatchDevice.FILE_TRANSFER_CHARACTERISTIC_UUID) to
                                        byteArrayOf(type, if (isSuccess) 1 else 3),
                                )
                            }
                        }
                    }
            }

            1 -> { // courseVersionInfoNotifyCallback
                Timber.d("courseVersionInfoNotifyCallback")
                // Course version lists arrive in three phases: 0x01 resets the state and gives the
                // expected count, each 0x02 adds one entry, and 0x03 publishes the result.
                data.value?.takeIf { it.size >= 2 }
                    ?.also { toHex(it).also { data -> Timber.d("courseVersionInfoNotifyCallback $data") } }
                    ?.let { ByteBuffer.wrap(it) }
                    ?.let<ByteBuffer, Unit> { buffer ->
                        when (buffer.get()) {
                            0x01.toByte() -> { // num of files
                                // Clearing the result and the map starts a fresh list, so values
                                // from a previous transfer cannot be mistaken for this one.
                                watch.courseVersionResult.set(null)
                                watch.courseVersions.clear()
                                watch.courseVersionCount.set(buffer.get().toInt())
                            }

                            0x02.toByte() -> { // individual course versions
                                // An entry is accepted only when exactly 12 bytes remain, a 4-byte
                                // int key and an 8-byte long value; any other length is silently
                                // dropped.
                                val version = if (buffer.remaining() != 12) null else buffer.int to buffer.long
                                // Entries are stored with put, so a repeated key replaces the
                                // earlier value and does not raise the count.
                                version?.also { watch.courseVersions.put(it.first, it.second) }
                            }

                            0x03.toByte() -> { // transfer end
                                // The result is 0x01 only when the stored count equals the
                                // announced one; for example, 5 announced and 5 stored give 0x01,
                                // while 4 stored, a duplicate key, or no 0x01 phase (a null count)
                                // give 0x03.
                                val total = watch.courseVersions.size
                                val version = watch.courseVersionCount.get()
                                watch.courseVersionResult.set(
                                    if (version != null && total == version) 0x01.toByte()
                                    else 0x03.toByte()
                                )
                            }
                        }
                    }
            }

            2 -> { // otaTransferConfirmationCallback
                // Only the first byte of the OTA confirmation payload is kept.
                data.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { Timber.d("otaTransferConfirmationCallback ${it[0]}") }
                    ?.let { watch.otaTransferConfirmation = it[0] }
            }

            else -> {
                // Setting replies are keyed by their first byte; most store the following byte in
                // the matching settingReply slot for a waiting caller to pick up.
                data.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { Timber.d("settingCallback ${it[0]}") }
                    ?.let { ByteBuffer.wrap(it) }
                    ?.let<ByteBuffer, Unit> { buffer ->
                        when (buffer.get()) {
                            0x01.toByte() -> {
                                watch.settingReply01.set(buffer.get())
                            }

                            0x02.toByte() -> {
                                watch.settingReply02.set(buffer.get())
                            }

                            0x03.toByte() -> {
                                watch.settingReply03.set(buffer.get())
                            }

                            0x04.toByte() -> {
                                watch.settingReply04.set(buffer.get())
                            }

                            0x05.toByte() -> {
                                watch.settingReply05.set(buffer.get())
                            }

                            0x0a.toByte() -> {
                                // The 0x0a reply carries no value byte; its arrival alone is
                                // recorded as true.
                                watch.settingReply0A.set(true)
                            }

                            0x0d.toByte() -> {
                                watch.settingReply0D.set(buffer.get())
                            }

                            0x0e.toByte() -> {
                                // This is the byte that waitForSettingsReply polls for and clears
                                // with getAndSet.
                                watch.settingReply0E.set(buffer.get())
                            }

                            0x0f.toByte() -> {
                                // The full settings block needs 23 bytes after the command byte: 3
                                // date bytes, a 14-byte serial number and 6 one-byte options; a
                                // shorter payload produces nothing.
                                if (buffer.remaining() < 23) {
                                    null
                                } else {
                                    val year = buffer.get().toInt()
                                    val month = buffer.get().toInt()
                                    val dayOfMonth = buffer.get().toInt()
                                    val serialBytes = ByteArray(14)
                                    buffer.get(serialBytes)
                                    // A serial number that fails serialNoRegex is replaced by
                                    // fourteen zero characters.
                                    val serialNo =
                                        serialBytes
                                            .decodeToString()
                                            .takeIf { str: String -> watch.serialNoRegex.matches(str) }
                                            ?: "00000000000000"
                                    // Only 0x00 maps to Meter and 0x00 to Manual below; any other
                                    // byte gives Yard or Auto, while the boolean options are true
                                    // only for exactly 0x01.
                                    val distanceUnit =
                                        if (buffer.get() == 0x00.toByte()) GbWatchDevice.DistanceUnit.Meter else GbWatchDevice.DistanceUnit.Yard
                                    val isSoundEffectEnabled = buffer.get() == 0x01.toByte()
                                    val scoreType =
                                        if (buffer.get() == 0x00.toByte()) GbWatchDevice.ScoreType.Manual else GbWatchDevice.ScoreType.Auto
                                    val isSwingIndicatorEnabled = buffer.get() == 0x01.toByte()
                                    // Backlight codes 1, 2 and 3 map to 5, 10 and 15 seconds; any
                                    // other byte turns the backlight off.
                                    val backlightDuration =
                                        when (buffer.get()) {
                                            0x01.toByte() -> GbWatchDevice.BacklightDuration.Sec5
                                            0x02.toByte() -> GbWatchDevice.BacklightDuration.Sec10
                                            0x03.toByte() -> GbWatchDevice.BacklightDuration.Sec15
                                            else -> GbWatchDevice.BacklightDuration.Off
                                        }
                                    val isWatchHandedRight = buffer.get() == 0x01.toByte()
                                    GbWatchDevice.Settings(
                                        year = year,
                                        month = month,
                                        dayOfMonth = dayOfMonth,
                                        serialNo = serialNo,
                                        distanceUnit = distanceUnit,
                                        isSoundEffectEnabled = isSoundEffectEnabled,
                                        scoreType = scoreType,
                                        isSwingIndicatorEnabled = isSwingIndicatorEnabled,
                                        backlightDuration = backlightDuration,
                                        isWatchHandedRight = isWatchHandedRight,
                                    ).also { watchSettings ->
                                        Timber.d("settings $watchSettings")
                                        // The parsed settings are both emitted to subscribers and
                                        // kept as the latest snapshot, so readers that arrive
                                        // later can still see them.
                                        watch.settingsFlow.tryEmit(watchSettings)
                                        watch.latestSettings.set(watchSettings)
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
