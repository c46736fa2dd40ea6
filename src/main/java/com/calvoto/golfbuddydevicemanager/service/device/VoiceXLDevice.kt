/*
 * Talks to the speaker through a write characteristic and a notify characteristic in one service.
 * Notified bytes are read as ISO-8859-1 text and cut into frames by commandPattern. Each match is
 * emitted into dataFlow together with the raw Data it came from, for VoiceXLCollectDeviceDataFlow,
 * which is launched when the device is built. The request methods build the frame bytes directly
 * and write them through bleManager.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import device.coroutines.VoiceXLCollectDeviceDataFlow
import java.time.LocalTime
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data

/**
 * The Voice XL speaker's control link. Every frame either way is "GBV", a type byte and the
 * type's payload; the speaker answers each request with a frame of the same type, which
 * [VoiceXLResponseHandler] turns into a [Notification]. Its audio goes over A2DP, so the device
 * service connects it once its A2DP side is connected.
 */
@SuppressLint("MissingPermission")
class VoiceXLDevice(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : GBDevice(context, device, coroutineScope) {

    enum class Orient { BOTTOM_UP, TOP_DOWN }

    enum class ClockType { H12, H24 }

    enum class CheerSound { None, Clapping, Cheering }

    enum class VoiceType { Male, Female }

    enum class VoiceGuideType { Full, Center }

    enum class Unit { METER, YARD }

    sealed class Notification {
        data class ShowDistance(val distance: String) : Notification()
        data object ShowTime : Notification()
        data class SetTime(val time: LocalTime) : Notification()
        data class SetLedBrightness(val brightness: Int?) : Notification()
        data class SetEqualizer(val low: Int?, val middle: Int?, val high: Int?) : Notification()
        data object Reset : Notification()
        data class GetCurrentSettings(
            val brightness: Int?,
            val low: Int?,
            val middle: Int?,
            val high: Int?,
            val orient: Orient?,
            val useLed: Boolean?,
            val clockType: ClockType?,
        ) : Notification()
        data class GetBatteryLevel(val level: Int) : Notification()
        data class GetFirmwareVersion(val version: String) : Notification()
        data class SetLedOrient(val orient: Orient) : Notification()
        data class SetUseLed(val status: Boolean) : Notification()
        data class SetClockType(val clockType: ClockType) : Notification()
        data class NotifyPlayStatus(val isPlaying: Boolean) : Notification()
    }

    /** Group 2 is the type byte, group 3 the payload read as text. */
    val commandPattern = Regex("(GBV)([\\x01-\\x15])([\\x00-\\xFF]*?)(?=GBV[\\x01-\\x15]|\\z)")

    /**
     * A frame's lazy payload ends just before the next "GBV" followed by a type byte from 0x01 to
     * 0x15, or at the end of the data. So two frames sent back to back in one notification give
     * two matches, and a payload that itself contains such a sequence is cut there. Each match
     * carries the whole notification's Data, so binary payload bytes can be read at the match
     * offsets.
     */
    val dataFlow = MutableSharedFlow<Pair<MatchResult, Data>>(
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val notificationFlow = MutableSharedFlow<Notification>(
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // ISO-8859-1 keeps one character per byte, so match offsets are byte offsets.
    private val notifyCallback = DataReceivedCallback { _, data ->
        data.value?.takeIf { it.isNotEmpty() }?.let { bytes ->
            commandPattern.findAll(String(bytes, Charsets.ISO_8859_1)).forEach { dataFlow.tryEmit(it to data) }
        }
    }

    /**
     * Passes null where the laser device passes its pin.
     */
    override val bleManager: GBBleManager = object : GBBleManager(context, device, null) {
        override val requiredMainServiceInfoList = listOf(
            ServiceInfo(SERVICE_UUID, listOf(WRITE_UUID), emptyList(), listOf(NOTIFY_UUID to notifyCallback), emptyList())
        )
    }

    init {
        // Launched during construction, so the frame consumer runs before any notification can
        // arrive.
        coroutineScope.launch { VoiceXLCollectDeviceDataFlow(this@VoiceXLDevice) }
    }

    /**
     * The distance is clamped to 0–999 and padded to three digits, then M or Y is appended: 42
     * meters sends "042M", and 1500 yards sends "999Y".
     */
    suspend fun requestShowDistance(distance: Int, unit: Unit) =
        sendRequest(0x01, ("%03d".format(distance.coerceIn(0, 999)) + if (unit == Unit.METER) "M" else "Y").toByteArray())

    suspend fun requestShowTime() = sendRequest(0x02)

    /**
     * Hour, minute and second go as one raw byte each, so 14:05:30 sends 0x0E 0x05 0x1E.
     */
    suspend fun requestSetTime(time: LocalTime) =
        sendRequest(0x03, byteArrayOf(time.hour.toByte(), time.minute.toByte(), time.second.toByte()))

    /**
     * toByte keeps only the low eight bits, so only 0–255 arrive as given; 256 sends 0. The same
     * holds for the equalizer bands below.
     */
    suspend fun requestSetLedBrightness(brightness: Int) = sendRequest(0x04, byteArrayOf(brightness.toByte()))

    suspend fun requestSetEqualizer(low: Int, middle: Int, high: Int) =
        sendRequest(0x05, byteArrayOf(low.toByte(), middle.toByte(), high.toByte()))

    suspend fun requestReset() = sendRequest(0x06)

    suspend fun requestGetCurrentSettings() = sendRequest(0x07)

    suspend fun requestBatteryLevel() = sendRequest(0x08)

    suspend fun requestFirmwareVersion() = sendRequest(0x09)

    suspend fun requestSetLedOrient(orient: Orient) =
        sendRequest(0x11, byteArrayOf(if (orient == Orient.BOTTOM_UP) 0 else 1))

    suspend fun requestSetLed(enable: Boolean) = sendRequest(0x13, byteArrayOf(if (enable) 1 else 0))

    suspend fun requestSetClockType(clockType: ClockType) =
        sendRequest(0x14, byteArrayOf(if (clockType == ClockType.H12) 0 else 1))

    /** Starts or pauses the speaker's playback; it answers with its play status. */
    suspend fun requestPlayToggle() = sendRequest(0x15)

    /**
     * A frame is the three ASCII bytes of GBV, then the type cut to one byte, then the payload.
     * For example, requestBatteryLevel writes 0x47 0x42 0x56 0x08.
     */
    private suspend fun sendRequest(type: Int, payload: ByteArray = byteArrayOf()) =
        bleManager.write(SERVICE_UUID to WRITE_UUID, PREFIX + type.toByte() + payload)

    companion object {
        private val PREFIX = "GBV".toByteArray()
        val SERVICE_UUID: UUID = UUID.fromString("00005d44-0000-1000-8000-00805f9b34fb")
        val NOTIFY_UUID: UUID = UUID.fromString("00005b44-0000-1000-8000-00805f9b34fb")
        val WRITE_UUID: UUID = UUID.fromString("00005c44-0000-1000-8000-00805f9b34fb")
    }
}
