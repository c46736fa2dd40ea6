/*
 * Another device-data callback with an empty body, so invoking it has no effect.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

object IgnoreDeviceDataActionAlt : (DeviceManagerViewModel.DeviceData) -> Unit {
    override fun invoke(data: DeviceManagerViewModel.DeviceData) {
    }
}
