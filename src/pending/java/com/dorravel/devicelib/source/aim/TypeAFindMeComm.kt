/*
 * Sends one-byte commands over its characteristic, queuing each through the base class with
 * hasResponse false, and ignores any reply.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGattCharacteristic

class TypeAFindMeComm(
    private val findMeWriteCharacteristic: BluetoothGattCharacteristic,
    parentCallback: Callback,
) : TypeACharacteristicComm(parentCallback, findMeWriteCharacteristic) {
    companion object {
        //Find Me
        private const val REQUEST_START_FIND_ME = "REQUEST_START_FIND_ME"
        private const val REQUEST_STOP_FIND_ME = "REQUEST_STOP_FIND_ME"
    }

    /**
     * Does nothing with incoming data, since neither request here is queued as expecting a
     * response.
     */
    override fun processResponse(data: ByteArray) {}

    fun requestStartFindMe() {
        addRequestTask(REQUEST_START_FIND_ME, byteArrayOf(0x02), false)
    }

    fun requestStopFindMe() {
        addRequestTask(REQUEST_STOP_FIND_ME, byteArrayOf(0x00), false)
    }

    interface ResponseCallback
}
