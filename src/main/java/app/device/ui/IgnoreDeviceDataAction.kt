/*
 * Device-data callback that does nothing, for a slot that needs a handler with no reaction.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

object IgnoreDeviceDataAction : (DeviceManagerViewModel.DeviceData) -> Unit {
    override fun invoke(data: DeviceManagerViewModel.DeviceData) {
    }
}
