/*
 * Resolves one of three objects from the service each time it is invoked, chosen by the integer
 * kind fixed at construction.
 */
package app.devices.flows

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import com.calvoto.golfbuddydevicemanager.service.DorraVelDeviceService
import com.calvoto.golfbuddydevicemanager.service.LocationService

/**
 * Extracts BLE resources from the Context/Service lazily.
 */
class BluetoothLookup(private val kind: Int, private val service: DorraVelDeviceService) :
    () -> Any? {
    /**
     * 0 yields the LE scanner from the service's own adapter, 1 fetches the adapter from the
     * system BluetoothManager, and any other value builds an Intent for LocationService without
     * starting it.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> service.bluetoothAdapter.bluetoothLeScanner
        1 -> (service.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        else -> Intent(service, LocationService::class.java)
    }
}
