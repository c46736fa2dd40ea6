/*
 * Builds a coroutine block that initializes the view model's device, doing nothing when the id is
 * null.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.CoroutineScope

fun initDeviceCoroutine(
    viewModel: ConfigVoiceXLViewModel,
    deviceId: String?,
): suspend CoroutineScope.() -> Unit = {
    if (deviceId != null) {
        viewModel.initDevice(deviceId)
    }
}
