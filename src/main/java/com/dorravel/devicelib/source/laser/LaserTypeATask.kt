/*
 * Holds one queued request: its tag, bytes and target characteristic. A task expecting no response
 * starts completed.
 */
package com.dorravel.devicelib.source.laser

import android.bluetooth.BluetoothGattCharacteristic

// hasResponse 값으로 isCompleted 를 자동으로 설정한다
class LaserTypeATask (
    val requestType: String,
    val requestData: ByteArray,
    val characteristic: BluetoothGattCharacteristic,
    hasResponse: Boolean = true,
) {
    var isCompleted = !hasResponse
    lateinit var responseData: ByteArray
}
