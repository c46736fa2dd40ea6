/*
 * Looks up the write and indicate characteristics by key, then in one atomic queue sends the
 * payload without response and waits for an indication, suspending until the queue finishes.
 */
package app.ble.requests

import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID
import no.nordicsemi.android.ble.ktx.suspend
import timber.log.Timber

suspend fun GBBleManager.writeAndIndicateLambda(
    writeKey: Pair<UUID, UUID>,
    indicateKey: Pair<UUID, UUID>,
    payload: ByteArray
) {
    Timber.d("writeAndIndicate")
    // A missing key throws before anything is queued.
    val writeChar = characteristicMap[writeKey] ?: throw IllegalStateException()
    Timber.d("writeChar")
    val indicateChar =
        characteristicMap[indicateKey] ?: throw IllegalStateException()
    Timber.d("indicateChar")
    beginAtomicRequestQueue()
        .add(writeCharacteristic(writeChar, payload, WRITE_TYPE_NO_RESPONSE))
        .add(waitForIndication(indicateChar))
        .suspend()
}
