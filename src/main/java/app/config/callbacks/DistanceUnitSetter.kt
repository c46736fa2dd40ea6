/*
 * Passes each selected distance unit unchanged to ConfigGbWatchViewModel.setDistanceUnit of the
 * view model fixed at construction.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class DistanceUnitSetter(
    private val viewModel: ConfigGbWatchViewModel
) : (GbWatchDevice.DistanceUnit) -> Unit {
    override fun invoke(distanceUnit: GbWatchDevice.DistanceUnit) {
        viewModel.setDistanceUnit(distanceUnit)
    }
}
