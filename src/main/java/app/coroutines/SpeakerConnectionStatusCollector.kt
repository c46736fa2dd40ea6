/*
 * Turns each status into the view model's connected flag: GattReady sets it true and sends the
 * speaker the current time and a settings request, and anything else, null included, sets it
 * false.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import java.time.LocalTime
import kotlinx.coroutines.flow.FlowCollector

class SpeakerConnectionStatusCollector(private val viewModel: ConfigVoiceXLViewModel) : FlowCollector<ConnectionStatus?> {
    override suspend fun emit(value: ConnectionStatus?) {
        when (value) {
            is ConnectionStatus.GattReady -> {
                viewModel.isVoiceXLDeviceConnected.value = true
                // Both requests are skipped when speakerDevice is null, but the flag has already
                // been set to true.
                viewModel.speakerDevice.value?.requestSetTime(LocalTime.now())
                viewModel.speakerDevice.value?.requestGetCurrentSettings()
            }
            else -> viewModel.isVoiceXLDeviceConnected.value = false
        }
    }
}
