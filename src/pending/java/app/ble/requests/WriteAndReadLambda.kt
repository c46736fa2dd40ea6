/*
 * Writes a payload with response, waits atomically for the write and a read, then issues a
 * separate read and returns its Data.
 */
package app.ble.requests

import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.suspend

suspend fun GBBleManager.writeAndReadLambda(
    writeKey: Pair<UUID, UUID>,
    readKey: Pair<UUID, UUID>,
    payload: ByteArray
): Data {
    // An unknown key throws before any request is queued.
    val writeChar = characteristicMap[writeKey] ?: throw IllegalStateException()
    val readChar = characteristicMap[readKey] ?: throw IllegalStateException()

    // Suspending wait for the atomic queue before issuing the read
    beginAtomicRequestQueue()
        .add(writeCharacteristic(writeChar, payload, WRITE_TYPE_DEFAULT))
        .add(waitForWrite(writeChar))
        .add(waitForRead(readChar))
        .suspend()

    // This read runs outside the atomic queue, and a null result throws IllegalStateException.
    return readCharacteristic(readChar)
        .suspend()
        ?: throw IllegalStateException()
}
