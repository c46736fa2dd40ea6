/*
 * Decodes response frames found in VoiceXL BLE notifications into typed notifications. Each
 * collected pair holds a regex match over the notification and its raw BLE data. The handler reads
 * the frame type from the first character of group 2, slices the payload after the frame's 4-byte
 * header out of the raw bytes, and emits one VoiceXLDevice.Notification on device.notificationFlow
 * for each recognised type. Frames of unknown type, and most frames with too short a payload,
 * produce no notification.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import java.time.LocalTime
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data
import timber.log.Timber

internal class VoiceXLResponseHandler(private val device: VoiceXLDevice) :
    FlowCollector<Pair<MatchResult, Data>> {
    override suspend fun emit(value: Pair<MatchResult, Data>) {
        val result = value.first
        val bleData = value.second
        // Group 2 must be non-empty, otherwise indexing its first character throws.
        val typeByte = result.groupValues[2][0].code.toByte()
        // Byte.toInt sign-extends, so a type character above 0x7F, such as 0x81, becomes -127 and
        // matches no branch.
        val type = typeByte.toInt()
        // Payload follows the 4-byte header of this frame, which need not be the notification's
        // first
        val responseData =
            if (result.value.length > 3)
                // The match range is used as a byte index into the data: a match spanning 10..19
                // yields payload bytes 14..19, six in all, while a 4-character match or a null
                // data value yields an empty array.
                bleData.value?.copyOfRange(result.range.first + 4, result.range.last + 1) ?: byteArrayOf()
            else
                byteArrayOf()
        Timber.d("type $type")
        when (type) {
            // The distance comes from group 3 of the match rather than from the payload bytes; the
            // payload only has to be at least 4 bytes long.
            0x01 ->
                if (responseData.size >= 4) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.ShowDistance(result.groupValues[3])
                )
            0x02 -> device.notificationFlow.tryEmit(VoiceXLDevice.Notification.ShowTime)
            0x03 ->
                run {
                    Timber.d("responseData.size ${responseData.size}")
                    // Bytes are signed, so values above 127 turn negative, and LocalTime.of throws
                    // a DateTimeException for any hour, minute or second out of range.
                    if (responseData.size >= 3) {
                        val hour = responseData[0].toInt()
                        val min = responseData[1].toInt()
                        val second = responseData[2].toInt()
                        Timber.d("$hour:$min:$second")
                        device.notificationFlow.tryEmit(
                            VoiceXLDevice.Notification.SetTime(
                                LocalTime.of(hour, min, second)
                            )
                        )
                    }
                }
            0x04 ->
                if (responseData.size >= 1) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.SetLedBrightness(responseData[0].toInt())
                )
            0x05 ->
                run {
                    // Unlike the other types, a short equalizer payload still emits a
                    // notification, with all three bands null.
                    if (responseData.size < 3){
                        device.notificationFlow.tryEmit(
                            VoiceXLDevice.Notification.SetEqualizer(
                                low = null,
                                middle = null,
                                high = null
                            )
                        )
                    }else{
                        device.notificationFlow.tryEmit(
                            VoiceXLDevice.Notification.SetEqualizer(
                                low = responseData[0].toInt(),
                                middle = responseData[1].toInt(),
                                high = responseData[2].toInt()
                            )
                        )
                    }

                }
            0x06 -> device.notificationFlow.tryEmit(VoiceXLDevice.Notification.Reset)
            // A full 7-byte settings payload adds the flag at index 5, where any non-zero byte is
            // true, and the clock type at index 6; index 4 gives BOTTOM_UP when zero and TOP_DOWN
            // otherwise.
            0x07 ->
                if (responseData.size >= 7) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.GetCurrentSettings(
                        responseData[0].toInt(),
                        responseData[1].toInt(),
                        responseData[2].toInt(),
                        responseData[3].toInt(),
                        if (responseData[4] == 0x0.toByte()) VoiceXLDevice.Orient.BOTTOM_UP else VoiceXLDevice.Orient.TOP_DOWN,
                        responseData[5] != 0x0.toByte(),
                        if (responseData[6] == 0x0.toByte()) VoiceXLDevice.ClockType.H12 else VoiceXLDevice.ClockType.H24
                    )
                )
                else {
                    // A 5- or 6-byte payload yields settings with the last two fields null; under
                    // 5 bytes nothing is emitted.
                    if (responseData.size >= 5)
                        device.notificationFlow.tryEmit(
                            VoiceXLDevice.Notification.GetCurrentSettings(
                                responseData[0].toInt(),
                                responseData[1].toInt(),
                                responseData[2].toInt(),
                                responseData[3].toInt(),
                                if (responseData[4] == 0x0.toByte()) VoiceXLDevice.Orient.BOTTOM_UP else VoiceXLDevice.Orient.TOP_DOWN,
                                null,
                                null
                            )
                        )
                }
            0x08 ->
                if (responseData.size >= 1) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.GetBatteryLevel(responseData[0].toInt())
                )
            // Requires exactly two bytes, formatted as major.minor: bytes 1 and 12 give "1.12".
            0x09 ->
                if (responseData.size == 2) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.GetFirmwareVersion(
                        "%d.%d".format(responseData[0].toInt(), responseData[1].toInt())
                    )
                )
            0x11 ->
                if (responseData.size >= 1) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.SetLedOrient(
                        if (responseData[0] == 0x0.toByte()) VoiceXLDevice.Orient.BOTTOM_UP else VoiceXLDevice.Orient.TOP_DOWN
                    )
                )
            // Only a byte equal to 1 means true, and 2 or any other non-zero value means false,
            // unlike 0x15, where any non-zero byte is true.
            0x13 ->
                if (responseData.size >= 1) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.SetUseLed(responseData[0].toInt() == 0x1)
                )
            0x14 ->
                if (responseData.size >= 1) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.SetClockType(
                        if (responseData[0] == 0x0.toByte()) VoiceXLDevice.ClockType.H12 else VoiceXLDevice.ClockType.H24
                    )
                )
            0x15 ->
                if (responseData.size >= 1) device.notificationFlow.tryEmit(
                    VoiceXLDevice.Notification.NotifyPlayStatus(responseData[0] != 0x0.toByte())
                )
        }
    }
}
