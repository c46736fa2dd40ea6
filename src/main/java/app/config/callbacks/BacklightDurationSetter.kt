/*
 * Forwards a chosen watch backlight duration to the view model, so the view model can be passed
 * where a plain function is expected.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class BacklightDurationSetter(
    private val viewModel: ConfigGbWatchViewModel,
) : (GbWatchDevice.BacklightDuration) -> Unit {
    override fun invoke(duration: GbWatchDevice.BacklightDuration) {
        viewModel.setBacklightDuration(duration)
    }
}
