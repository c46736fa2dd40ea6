/*
 * Forwards each chosen clock type unchanged to ConfigVoiceXLViewModel.setClockType of the view
 * model given at construction.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class ClockTypeSetter(
    private val viewModel: ConfigVoiceXLViewModel
) : (VoiceXLDevice.ClockType) -> Unit {
    override fun invoke(type: VoiceXLDevice.ClockType) {
        viewModel.setClockType(type)
    }
}
