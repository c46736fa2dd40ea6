/*
 * Returns the system Bluetooth LE scanner each time it is called, or null when the Bluetooth
 * service, its adapter or the scanner is not available.
 */
package app.round.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context

internal class BluetoothScannerProvider(
    private val context: Context,
) : () -> BluetoothLeScanner? {

    override fun invoke(): BluetoothLeScanner? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
            ?.adapter
            ?.bluetoothLeScanner
}
