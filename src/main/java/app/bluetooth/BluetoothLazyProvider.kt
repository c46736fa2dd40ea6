/*
 * Wraps zero-argument lambdas in an inline value class, so each Bluetooth object is built only
 * when invoked and rebuilt on every call, with no caching. All three providers read
 * GBDeviceManager.context at call time, so that context must be set before any is invoked.
 */
package app.bluetooth

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService

@JvmInline
internal value class BluetoothLazyProvider(val value: () -> Any?) {
	operator fun invoke() = value()

	companion object {
		val bluetoothAdapter = BluetoothLazyProvider {
			(GBDeviceManager.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
		}

		val serviceIntent = BluetoothLazyProvider {
			Intent(GBDeviceManager.context, DorraVelDeviceService::class.java)
		}

		val scanSettings = BluetoothLazyProvider {
			ScanSettings.Builder().setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
				.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
				.build()
		}
	}
}
