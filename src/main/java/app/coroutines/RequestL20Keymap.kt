/*
 * Sends the keymap to the view model's current L20 device; does nothing when no device is set.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.golfbuddydevicemanager.service.device.L20Device

suspend fun RequestL20Keymap(viewModel: ConfigAimL20ViewModel, keymap: L20Device.Keymap) {
    viewModel.device.value?.requestKeymap(keymap)
}
