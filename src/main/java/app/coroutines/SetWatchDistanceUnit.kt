/*
 * Asks the connected watch to change its distance unit and, on success, publishes the unit the
 * device reports back.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

suspend fun ConfigGbWatchViewModel.SetWatchDistanceUnit(target: GbWatchDevice.DistanceUnit) {
    // Nothing to do while no watch is connected
    val device = deviceState.value ?: return

    // On failure the current unit keeps its previous value.
    device.setDistanceUnit(target)
        .onSuccess { result ->
            getCurrentDistanceUnit().value = result
        }
}
