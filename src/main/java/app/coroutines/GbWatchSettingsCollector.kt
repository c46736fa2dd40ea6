package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the settings the watch reports; its serial number and firmware version (year, month, day)
 * come with them, and its slope is asked for.
 */
class GbWatchSettingsCollector(private val viewModel: ConfigGbWatchViewModel) : FlowCollector<GbWatchDevice.Settings> {
    override suspend fun emit(value: GbWatchDevice.Settings) {
        viewModel.getCurrentDistanceUnit().value = value.distanceUnit
        viewModel.getCurrentScoreType().value = value.scoreType
        viewModel.getCurrentSoundEnabled().value = value.isSoundEffectEnabled
        viewModel.getCurrentBacklightDuration().value = value.backlightDuration
        viewModel.getSerialNumber().value = value.serialNo
        viewModel.getFirmwareVersion().value = "%d.%d.%d".format(value.year, value.month, value.dayOfMonth)
        viewModel.isConfigLoaded().value = true
        viewModel.deviceState.value?.setSlope(null)?.onSuccess { viewModel.getCurrentSlopeEnabled().value = it }
    }
}
