/*
 * Wraps ConfigAimL20ViewModel.setUnit as a plain function value, so each unit the caller passes
 * goes straight to the view model.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class ConfigUnitSetter(
    private val viewModel: ConfigAimL20ViewModel,
) : (L20Device.Unit) -> Unit {

    override fun invoke(unit: L20Device.Unit) {
        viewModel.setUnit(unit)
    }
}
