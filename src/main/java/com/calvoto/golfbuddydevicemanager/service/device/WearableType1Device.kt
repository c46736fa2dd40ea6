/*
 * Uploads one file by writing only the set-start request, sized for 512-byte slices, to the WRITE
 * characteristic and then clearing pendingRequest. No slices, end request or replies are handled
 * here. A write exception is logged and fails the flow. Otherwise the flow emits nothing and stays
 * in awaitClose until its collector cancels it.
 */
package com.calvoto.golfbuddydevicemanager.service.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

open class WearableType1Device(
    context: Context,
    device: BluetoothDevice,
    coroutineScope: CoroutineScope
) : WearableDevice(context, device, coroutineScope) {

    override fun uploadFile(path: String, fileDataArray: ByteArray): Flow<Any?> {
        return callbackFlow {
            try {
                Timber.v("Send Set Start Request ${path.length}")
                val transmitSize = 512
                // Rounds the slice count up, so 1000 bytes gives ceil(1.953) = 2 and an empty file
                // gives 0.
                val maxSlicesSize = ceil(fileDataArray.size / transmitSize.toFloat()).toInt()

                bleManager.write(
                    UUID_SERVICE_PEDOMETER to UUID_CHARACTERISTIC_PEDOMETER_WRITE,
                    data = SetStartRequest(
                        fileName = path,
                        fileDataArray = fileDataArray,
                        transmitSize = transmitSize,
                        maxSlicesSize = maxSlicesSize,
                    ).dataArray,
                )

                pendingRequest.set(null)
            } catch (e: Exception) {
                Timber.e(e)
                close(e)
            }
            awaitClose {  }
        }
    }

    companion object
}
