/*
 * Supplies a DataReceivedCallback for the Nordic BLE library whose onDataReceived returns Unit
 * without touching the device or the data.
 */
package device.coroutines

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data

// Ignores any received data.
internal class NoOpDataReceivedCallback : DataReceivedCallback {
    override fun onDataReceived(
        device: BluetoothDevice,
        data: Data,
    ) = Unit
}
