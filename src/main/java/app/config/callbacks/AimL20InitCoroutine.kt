/*
 * Initializes the view model's device for a given id; a null id is skipped.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel

suspend fun AimL20InitCoroutine(
    viewModel: ConfigAimL20ViewModel,
    deviceId: String?,
) {
    if (deviceId != null) {
        viewModel.initDevice(deviceId)
    }
}
