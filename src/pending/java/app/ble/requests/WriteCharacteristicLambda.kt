/*
 * Writes the payload with response to the characteristic under the key, suspending until done, and
 * throws IllegalStateException if the key is unknown or the result is null.
 */
package app.ble.requests

import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID
import no.nordicsemi.android.ble.ktx.suspend

suspend fun GBBleManager.writeCharacteristicLambda(key: Pair<UUID, UUID>, payload: ByteArray) =
    writeCharacteristic(
        characteristicMap[key] ?: throw IllegalStateException(),
        payload,
        WRITE_TYPE_DEFAULT
    )
        .suspend() ?: throw IllegalStateException()
