/*
 * Forwards each selected score type straight to the view model's setScoreType, so the view model
 * owns how the change is stored or sent.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class ScoreTypeCallback(
    private val viewModel: ConfigGbWatchViewModel
) : (GbWatchDevice.ScoreType) -> Unit {
    override fun invoke(type: GbWatchDevice.ScoreType) = viewModel.setScoreType(type)
}
