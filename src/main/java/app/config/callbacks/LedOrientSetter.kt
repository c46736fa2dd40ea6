/*
 * Forwards each chosen LED orientation unchanged to ConfigVoiceXLViewModel.setLedOrient of the
 * view model given at construction.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class LedOrientSetter(
    private val viewModel: ConfigVoiceXLViewModel
) : (VoiceXLDevice.Orient) -> Unit {
    override fun invoke(ledOrient: VoiceXLDevice.Orient) {
        viewModel.setLedOrient(ledOrient)
    }
}
