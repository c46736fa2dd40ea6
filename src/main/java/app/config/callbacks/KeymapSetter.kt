/*
 * Keymap callback that hands each L20Device keymap to the view model's setKeymap, with no checks
 * of its own.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

class KeymapSetter(
    private val viewModel: ConfigAimL20ViewModel,
) : (L20Device.Keymap) -> Unit {
    override fun invoke(keymap: L20Device.Keymap) {
        viewModel.setKeymap(keymap)
    }
}
