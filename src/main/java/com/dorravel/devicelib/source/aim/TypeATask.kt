/*
 * Holds one queued write request; isCompleted starts true when no reply is expected, and
 * responseData is filled later.
 */
package com.dorravel.devicelib.source.aim

import android.bluetooth.BluetoothGattCharacteristic

internal class TypeATask(
    val requestType: String,
    val requestData: ByteArray,
    val characteristic: BluetoothGattCharacteristic,
    hasResponse: Boolean = true
) {

    var isCompleted = !hasResponse
    lateinit var responseData: ByteArray

}
