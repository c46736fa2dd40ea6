/*
 * Sets the PIN on the Bluetooth device every 600 ms until the given coroutine scope is no longer
 * active.
 */
package app.ble.requests

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PinRefresher(
    private val device: BluetoothDevice,
    private val pinCode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Kotlin's toByteArray encodes the PIN as UTF-8.
            device.setPin(pinCode.toByteArray())
            delay(600L)
        }
    }
}
