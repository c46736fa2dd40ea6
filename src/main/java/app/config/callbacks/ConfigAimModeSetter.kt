/*
 * Wraps ConfigAimL20ViewModel.setMode as a plain function value, so each mode the caller passes
 * goes straight to the view model.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class ConfigAimModeSetter(
    private val viewModel: ConfigAimL20ViewModel,
) : (L20Device.Mode) -> Unit {

    override fun invoke(mode: L20Device.Mode) {
        viewModel.setMode(mode)
    }
}
