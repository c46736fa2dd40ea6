/*
 * Asks the connected watch to change its score type and, on success, publishes the type the device
 * reports back.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

suspend fun ConfigGbWatchViewModel.SetWatchScoreType(target: GbWatchDevice.ScoreType) {
    // Nothing to do while no watch is connected
    val device = deviceState.value ?: return

    // On failure the current score type keeps its previous value.
    device.setScoreType(target)
        .onSuccess { result ->
            getCurrentScoreType().value = result
        }
}
