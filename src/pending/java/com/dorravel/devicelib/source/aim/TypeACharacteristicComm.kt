/*
 * Queues outgoing requests for one write characteristic. addRequestTask wraps a payload into a
 * TypeATask, appends it to a FIFO and hands it to the parent callback, and subclasses read device
 * replies in processResponse.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGattCharacteristic
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

abstract class TypeACharacteristicComm(
    private val parentCallback: Callback,
    private val writeCharacteristic: BluetoothGattCharacteristic,
) {
    val requestTaskQueue: Queue<TypeATask> = ConcurrentLinkedQueue<TypeATask>()

    fun addRequestTask(taskType: String, requestData: ByteArray, hasResponse: Boolean = true) {
        TypeATask(taskType, requestData, writeCharacteristic, hasResponse).run {
            requestTaskQueue.offer(this)
            parentCallback.onCreateNewTask(this)
        }
    }

    abstract fun processResponse(data: ByteArray)

    open fun onFailed() {
        // Pending tasks are dropped before the timeout is reported, so nothing from the failed
        // exchange stays queued.
        requestTaskQueue.clear()
        parentCallback.onDeviceResponseTimeout()
    }

    interface Callback {
        fun onCreateNewTask(task: TypeATask)
        fun onDeviceResponseTimeout()
    }
}
