/*
 * Writes a payload without response to the characteristic found under a service/characteristic
 * UUID pair, then suspends until the write completes and returns its Data.
 */
package app.ble.requests

import android.bluetooth.BluetoothGattCharacteristic
import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.suspend

class CharacteristicWriter(
    private val manager: GBBleManager,
    private val key: Pair<UUID, UUID>,
    private val payload: ByteArray,
) : suspend (CoroutineScope) -> Data {
    override suspend fun invoke(scope: CoroutineScope): Data {
        // A key missing from the map fails with IllegalStateException before any write is made.
        val characteristic = manager.characteristicMap[key]
            ?: throw IllegalStateException()

        // A null result from suspend also becomes an IllegalStateException.
        return manager.writeCharacteristic(
            characteristic,
            payload,
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
        ).suspend() ?: throw IllegalStateException()
    }
}
