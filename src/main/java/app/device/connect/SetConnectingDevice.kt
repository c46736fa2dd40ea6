/*
 * Logs the device and stores it in the view model's connectingDevice holder, so anything reading
 * that holder sees the device now being connected.
 */
package app.device.connect

import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import timber.log.Timber

class SetConnectingDevice(
    val viewModel: DeviceScannerViewModel,
) : (GBDevice) -> Unit {

    override fun invoke(device: GBDevice) {
        Timber.d("##### connecting device A $device")
        viewModel.connectingDevice.value = device
    }
}
