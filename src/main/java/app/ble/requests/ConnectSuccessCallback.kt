/*
 * Flags the wrapped GBDevice as auto-connected once the Nordic BLE request it is attached to
 * completes.
 */
package app.ble.requests

import android.bluetooth.BluetoothDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import no.nordicsemi.android.ble.callback.SuccessCallback

class ConnectSuccessCallback(private val device: GBDevice) : SuccessCallback {
    override fun onRequestCompleted(device: BluetoothDevice) {
        // `this.device` is the GBDevice, because the parameter shadows it.
        this.device.autoConnected = true
    }
}
