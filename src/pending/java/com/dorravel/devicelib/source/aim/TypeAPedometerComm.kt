/*
 * Sends short ASCII commands such as "GET,7" to the pedometer characteristic through the base
 * class's request task queue, and parses the comma-separated replies. Each incoming reply is
 * paired with the oldest task polled from requestTaskQueue, and that task is then marked
 * completed. A serial reply is reformatted and passed to the callback. Movement replies instead
 * queue a "RET" acknowledgement command as a new task.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGattCharacteristic
import com.dorravel.devicelib.model.HeartRate
import com.dorravel.devicelib.model.Movement
import com.dorravel.devicelib.model.Sleep
import timber.log.Timber

internal class TypeAPedometerComm(
    private val pedometerWriteCharacteristic: BluetoothGattCharacteristic,
    private val callback: ResponseCallback,
    parentCallback: Callback,
) : TypeACharacteristicComm(parentCallback, pedometerWriteCharacteristic) {

    interface ResponseCallback {
        fun onResponseMovement(movement: Movement)
        fun onResponseHeartRate(heartRate: HeartRate)
        fun onResponseSleep(sleep: Sleep)
        fun onResponseSerial(serial: String)
    }

    companion object {
        private const val RETURN_COMPLETED_MOVEMENT = "RETURN_COMPLETED_MOVEMENT"
        private const val REQUEST_MOVEMENT = "REQUEST_MOVEMENT"
        private const val RETURN_COMPLETED_PERIOD_MOVEMENT = "RETURN_COMPLETED_PERIOD_MOVEMENT"
        private const val REQUEST_PERIOD_MOVEMENT = "REQUEST_PERIOD_MOVEMENT"
        private const val REQUEST_SERIAL = "REQUEST_SERIAL"
    }

    private fun returnCompletedMovement() = addRequestTask(RETURN_COMPLETED_MOVEMENT, "RET,1".toByteArray())

    private fun returnCompletedPeriodMovement() = addRequestTask(RETURN_COMPLETED_PERIOD_MOVEMENT, "RET,2".toByteArray())

    override fun processResponse(data: ByteArray) {
        Timber.d("processResponse")
        val dataList = data.decodeToString().split(",")
        // With no task pending, the reply is dropped and nothing is marked completed.
        val requestTask = requestTaskQueue.poll() ?: return
        // Replies with two or fewer fields skip dispatch but still complete the task below.
        if (dataList.size > 2) {
            when (requestTask.requestType) {
                // Field 2 must hold at least 14 characters, or substring throws; for example
                // "ABCDEF12345678" becomes "ABCDEF-1234-5678".
                REQUEST_SERIAL -> {
                    Timber.d(REQUEST_SERIAL)
                    // Serial is formatted as XXXXXX-XXXX-XXXX
                    callback.onResponseSerial(
                        dataList[2].substring(0..5) + "-" +
                                dataList[2].substring(6..9) + "-" +
                                dataList[2].substring(10..13)
                    )
                }
                // The reply is not parsed here; it is acknowledged with "RET,1", and the period
                // branch below uses "RET,2".
                REQUEST_MOVEMENT -> {
                    returnCompletedMovement()
                }
                REQUEST_PERIOD_MOVEMENT -> {
                    returnCompletedPeriodMovement()
                }
            }
        }

        // Set for every polled task whatever the reply held, so a short or unmatched reply still
        // finishes it.
        requestTask.isCompleted = true
    }

    /**
     * Each public request only queues a command; its reply later arrives through processResponse.
     */
    fun requestMovement() = addRequestTask(REQUEST_MOVEMENT, "GET,1".toByteArray())

    fun requestPeriodMovement() = addRequestTask(REQUEST_PERIOD_MOVEMENT, "GET,2".toByteArray())

    fun requestSerial() = addRequestTask(REQUEST_SERIAL, "GET,7".toByteArray())
}
