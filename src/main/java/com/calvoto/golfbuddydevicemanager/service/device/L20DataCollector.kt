/*
 * Turns regex matches of text received from an L20 device into notifications and sleep requests on
 * that device. The match's first group picks the case. Shot and slope reports become a debounced
 * Shot for the last known position. Mode, unit, keymap and slope on/off reports become
 * current-state notifications. Power-off reports drive the device's sleep handling.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import com.calvoto.golfbuddydevicemanager.service.device.L20Device.Keymap
import com.calvoto.golfbuddydevicemanager.service.device.L20Device.Mode
import com.calvoto.golfbuddydevicemanager.service.device.L20Device.Notification
import com.calvoto.golfbuddydevicemanager.service.device.L20Device.Slope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.text.MatchResult

class L20DataCollector(val device: L20Device) : FlowCollector<Any?> {

    /**
     * Shortest gap in ms after the previous GB or SLOPE report for a new one to emit a Shot.
     */
    private val INTERVAL = 550
    /**
     * Target sleep time in ms; a TOSLEEP report below this minus 2000 is topped up.
     */
    private val SLEEP_TIME_MS = 13000


    override suspend fun emit(value: Any?) {
        with<L20Device, Unit>(device) {
            // Precondition: every value must be a MatchResult; anything else, including null,
            // throws here.
            val result = value as MatchResult
            val data: String = result.groupValues[0]
            Timber.d("L20:onDataReceived $data")
            when (result.groupValues[1]) {
                "GB", "SLOPE" -> {
                    val currentTime: Long = System.currentTimeMillis()
                    // lastRegisterMillis is updated even when no Shot is emitted, so reports under
                    // 550 ms apart keep suppressing. Reports at 1000 and 1400 give 1550, which is
                    // not below 1400, so the second emits nothing.
                    if (lastRegisterMillis + INTERVAL < currentTime) {
                        lastPosition?.let { notificationFlow.tryEmit(Notification.Shot(it, currentTime)) }
                    }
                    lastRegisterMillis = currentTime
                }

                "MODENORMAL" -> notificationFlow.tryEmit(Notification.CurrentMode(Mode.NORMAL))
                "MODESCAN" -> notificationFlow.tryEmit(Notification.CurrentMode(Mode.SCAN))

                "UNITY" -> notificationFlow.tryEmit(Notification.CurrentUnit(L20Device.Unit.YARD))
                "UNITM" -> notificationFlow.tryEmit(Notification.CurrentUnit(L20Device.Unit.METER))

                "SHOTMODEA" -> notificationFlow.tryEmit(Notification.CurrentKeymap(Keymap.TYPE_A))
                "SHOTMODEB" -> notificationFlow.tryEmit(Notification.CurrentKeymap(Keymap.TYPE_B))

                "SLOPEON" -> notificationFlow.tryEmit(Notification.CurrentSlope(Slope.ON))
                "SLOPEOFF" -> notificationFlow.tryEmit(Notification.CurrentSlope(Slope.OFF))

                // Sleep 즉시 or 1초 이하로 idle
                "DEVICEOFF1S", "DEVICEOFF2S" -> {
                    // Runs only when a sleep job exists and is not cancelled; null or cancelled
                    // skip.
                    if (sleepJob?.isCancelled == false) {
                        requestUntilSleep()
                    }
                }

                // 상태에 관계 없이 sleep
                "DEVICEOFFHS" -> hibernate()

                // 종료 직전
                "TOSLEEP" -> {
                    val lastResponse = sleepJob ?: return
                    if (lastResponse.isCancelled) return

                    // 수신한 sleep 예약 시간
                    val ms = result.groupValues[2].toInt()
                    Timber.d("ms : $ms")
                    // 예약 시간이 최대 슬립 시간보다 작으면 슬립 예약 명령 다시 전달
                    if (ms < (SLEEP_TIME_MS - 2000)) requestAddSleep(SLEEP_TIME_MS - ms)
                }

                else -> {}
            }
        }
    }

}
