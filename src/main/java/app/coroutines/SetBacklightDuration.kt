package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

/**
 * Does nothing when no device is set.
 */
internal suspend fun SetBacklightDuration(self: ConfigGbWatchViewModel, duration: GbWatchDevice.BacklightDuration) {
    self.deviceState.value?.run {
        // The shown duration changes only on success, to the value the watch returns.
        setBacklightDuration(duration).onSuccess {
            self.getCurrentBacklightDuration().value = it
        }
    }
}
