/*
 * A shared one-argument callback that accepts a DeviceData and does nothing with it.
 */
package app.device.ui

import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel

internal object DeviceDataNoOpAction :
    (DeviceManagerViewModel.DeviceData) -> Unit {

    override fun invoke(
        data: DeviceManagerViewModel.DeviceData
    ) {
    }
}
