/*
 * Sends the mode to the view model's current L20 device; does nothing when no device is set.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

suspend fun RequestL20Mode(viewModel: ConfigAimL20ViewModel, mode: L20Device.Mode) {
    viewModel.device.value?.requestMode(mode)
}
