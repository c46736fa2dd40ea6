package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.flow.filterNotNull

/**
 * Collects the GB Watch settings flow from the device, filters out null values,
 * and hands each value to [GbWatchSettingsCollector].
 */
class GbWatchSettingsObserver(
    private val device: GbWatchDevice,
    private val viewModel: ConfigGbWatchViewModel
) {

    suspend fun collect() {
        // Nulls are removed first. This suspends until the flow completes or the caller is
        // cancelled.
        device.settingsFlow.filterNotNull().collect(GbWatchSettingsCollector(viewModel))
    }
}
