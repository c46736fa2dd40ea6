/*
 * Sends a backlight duration to the current watch and copies the value it confirms into the view
 * model.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * Does nothing when no device is set.
 */
internal suspend fun SetBacklightDuration(viewModel: ConfigGbWatchViewModel, duration: GbWatchDevice.BacklightDuration) {
    viewModel.deviceState.value?.run {
        setBacklightDuration(duration).onSuccess {
            // This runs only when the device call succeeds, and stores the value the device
            // returned.
            viewModel.getCurrentBacklightDuration().value = it
        }
    }
}
