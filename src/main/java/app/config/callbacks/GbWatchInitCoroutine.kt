/*
 * Initializes the watch view model's device for a given id; a null id is skipped.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

suspend fun GbWatchInitCoroutine(
    viewModel: ConfigGbWatchViewModel,
    deviceId: String?,
) {
    if (deviceId != null) {
        viewModel.initDevice(deviceId)
    }
}
