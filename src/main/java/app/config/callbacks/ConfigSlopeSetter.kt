/*
 * Wraps ConfigAimL20ViewModel.setSlope as a plain function value, so each slope the caller passes
 * goes straight to the view model.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class ConfigSlopeSetter(
    private val viewModel: ConfigAimL20ViewModel,
) : (L20Device.Slope) -> Unit {

    override fun invoke(slope: L20Device.Slope) {
        viewModel.setSlope(slope)
    }
}
