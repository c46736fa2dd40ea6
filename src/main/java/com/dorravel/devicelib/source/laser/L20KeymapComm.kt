/*
 * Turns plain-text replies from the keymap characteristic into typed ResponseCallback calls, and
 * queues ASCII commands for sending. Every request helper passes hasResponse false.
 * processResponse decodes and trims a reply. It then matches either "SLOPE"/"GB" followed by
 * digits, or a fixed keyword. Each reply also polls the oldest queued task and marks it completed,
 * so replies are paired with requests strictly in FIFO order.
 */
package com.dorravel.devicelib.source.laser

import android.bluetooth.BluetoothGattCharacteristic

import timber.log.Timber

class L20KeymapComm(
    private val keymapWriteCharacteristic: BluetoothGattCharacteristic,
    val callback: ResponseCallback,
    parentCallback: L20CharacteristicComm.Callback,
) : L20CharacteristicComm(
    parentCallback = parentCallback,
    writeCharacteristic = keymapWriteCharacteristic
) {

    interface ResponseCallback {
        fun onResponseSlopeValue(value: String)     // slopeValue
        fun onResponseMode(type: Int)               // modeType
        fun onResponseKeymapType(type: Int)         // keymapType
        fun onResponseSlopeStatus(type: Int)        // slopeStatus
        fun onResponseGbValue(value: String)        // GB value
        fun onResponseUnit(type: Int)               // unitType

    }

    // 응답 값 파싱에 필요한 정규식
    val valueRegex = """^(SLOPE|GB)([0-9]+)$""".toRegex()

    override fun processResponse(data: ByteArray) {
        Timber.d("processResponse")
        // 앞뒤 공백을 제거한다.
        val string = data.decodeToString()
        val trimData = string.trim()
        Timber.d("trim data : '$string'")

        // matchEntire needs the whole string to be the prefix plus at least one digit. For example
        // "SLOPE0123" gives groups "SLOPE" and "0123". "SLOPEON" fails because "ON" is not digits,
        // so it falls to the keyword branch.
        val valueMatchResult = valueRegex.matchEntire(trimData)
        // Polling happens for every reply, recognized or not, so an unknown reply still consumes
        // the oldest task. It returns null when the queue is empty.
        val currentTask = requestTaskQueue.poll()   // FIFO: Queue와 동일하지만 존재하지 않으면 예외가 아닌 null을 반환한다.
        if (valueMatchResult != null) {
            Timber.d("valueMatchResult.groupValues[1] ${valueMatchResult.groupValues[1]}")
            Timber.d("valueMatchResult.groupValues[2] ${valueMatchResult.groupValues[2]}")
            when (valueMatchResult.groupValues[1]) {
                "SLOPE" -> {
                    // takeLast(4) keeps only the last four digits, so "SLOPE123456" reports
                    // "3456". Shorter values such as "12" pass through unchanged.
                    callback.onResponseSlopeValue(valueMatchResult.groupValues[2].takeLast(4))
                    // A slope value reply also reports keymap type 1, the same code KEYMAPA gives.
                    // A GB reply reports 2, like KEYMAPB.
                    callback.onResponseKeymapType(1)
                }

                "GB" -> {
                    callback.onResponseGbValue(valueMatchResult.groupValues[2].takeLast(4))
                    callback.onResponseKeymapType(2)
                }
            }
        } else {
            Timber.d("valueMatchResult == null")
            // Any text not listed here fires no callback, but the polled task is still marked
            // completed below.
            when (trimData) {
                "MODENORMAL" -> callback.onResponseMode(1)
                "MODESCAN" -> callback.onResponseMode(2)
                "SLOPEON" -> callback.onResponseSlopeStatus(1)
                "SLOPEOFF" -> callback.onResponseSlopeStatus(2)
                "KEYMAPA" -> callback.onResponseKeymapType(1)
                "KEYMAPB" -> callback.onResponseKeymapType(2)
                "UNITM" -> callback.onResponseUnit(1)
                "UNITY" -> callback.onResponseUnit(2)
            }
        }

        // 받았으면 다 해당 태스크를 완료한 것이다.
        currentTask?.isCompleted = true
    }

    /**
     * These are task type tags, not the bytes sent. Both directions of a change share one tag, so
     * only requestData tells MODENORMAL from MODESCAN.
     */
    companion object {
        private const val REQUEST_WHATUNIT = "REQUEST_WHATUNIT"
        private const val REQUEST_WHATKEY = "REQUEST_WHATKEY"
        private const val REQUEST_WHATSLOPE = "REQUEST_WHATSLOPE"
        private const val REQUEST_CHANGE_MODE = "REQUEST_CHANGE_MODE"
        private const val REQUEST_CHANGE_SLOPE = "REQUEST_CHANGE_SLOPE"
        private const val REQUEST_CHANGE_KEYMAP = "REQUEST_CHANGE_KEYMAP"
        private const val REQUEST_CHANGE_UNIT = "REQUEST_CHANGE_UNIT"
        private const val REQUEST_WHATMODE = "REQUEST_WHATMODE"
    }

    fun requestWhatUnit() {
        // With hasResponse false the task is created already completed, before any reply arrives.
        addRequestTask(REQUEST_WHATUNIT, "WHATUNIT".toByteArray(), false)
    }

    fun requestWhatKey() {
        addRequestTask(REQUEST_WHATKEY, "WHATKEY".toByteArray(), false)
    }

    fun requestWhatSlope() {
        addRequestTask(REQUEST_WHATSLOPE, "WHATSLOPE".toByteArray(), false)
    }

    fun requestWhatMode() {
        addRequestTask(REQUEST_WHATMODE, "WHATMODE".toByteArray(), false)
    }

    fun requestModeNormal() {
        addRequestTask(REQUEST_CHANGE_MODE, "MODENORMAL".toByteArray(), false)
    }

    fun requestModeScan() {
        addRequestTask(REQUEST_CHANGE_MODE, "MODESCAN".toByteArray(), false)
    }

    fun requestSlopeOn() {
        addRequestTask(REQUEST_CHANGE_SLOPE, "SLOPEON".toByteArray(), false)
    }

    fun requestSlopeOff() {
        addRequestTask(REQUEST_CHANGE_SLOPE, "SLOPEOFF".toByteArray(), false)
    }

    fun requestKeymapA() {
        addRequestTask(REQUEST_CHANGE_KEYMAP, "KEYMAPA".toByteArray(), false)
    }

    fun requestKeymapB() {
        addRequestTask(REQUEST_CHANGE_KEYMAP, "KEYMAPB".toByteArray(), false)
    }

    fun requestUnitM() {
        addRequestTask(REQUEST_CHANGE_UNIT, "UNITM".toByteArray(), false)
    }

    fun requestUnitY() {
        addRequestTask(REQUEST_CHANGE_UNIT, "UNITY".toByteArray(), false)
    }

}
