/*
 * Acts as a no-argument callback chosen by kind. Kind 0 stops the view model's scan and returns
 * Unit, while any other kind returns the Bluetooth adapter from the view model's context.
 */
package app.device.connect

import android.bluetooth.BluetoothManager
import android.content.Context

import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel

class StopScanOrCheckAdapter(
    val viewModel: DeviceScannerViewModel,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // The safe cast yields null when the system service is not a BluetoothManager.
        return when (kind) {
            FIRST -> {
                viewModel.stopScan()
                Unit
            }
            else -> {
                (viewModel.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            }
        }
    }

    companion object {
        private const val FIRST = 0
    }
}
