/*
 * Keeps a FIFO queue of request tasks that all target one write characteristic. Each new task is
 * queued and then reported to the parent callback. Subclasses parse incoming bytes in
 * processResponse. onFailed drops every pending task and then signals a timeout to the parent.
 */
package com.dorravel.devicelib.source.laser

import android.bluetooth.BluetoothGattCharacteristic

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

abstract class L20CharacteristicComm(
    private val parentCallback: Callback,
    private val writeCharacteristic: BluetoothGattCharacteristic
) {
    // isCompleted : true 이면 Response를 받은 것이고, false 이면 아직 받지 않은 것임
    val requestTaskQueue: Queue<LaserTypeATask> = ConcurrentLinkedQueue()

    fun addRequestTask(taskType: String, requestData: ByteArray, hasResponse: Boolean = true) {
        val newTask = LaserTypeATask(
            requestType = taskType,
            requestData = requestData,
            characteristic = writeCharacteristic,
            hasResponse = hasResponse
        )
        // The task is queued before the parent is told about it, so the parent sees it already in
        // the queue.
        requestTaskQueue.offer(newTask)
        parentCallback.onCreateNewTask(newTask)
    }


    abstract fun processResponse(data: ByteArray)
    open fun onFailed() {
        // The queue is cleared first, so a reply that arrives afterwards polls null and marks no
        // task.
        requestTaskQueue.clear()
        parentCallback.onDeviceResponseTimeout()
    }


    interface Callback {
        fun onCreateNewTask(newTask: LaserTypeATask)
        fun onDeviceResponseTimeout()
    }


}
