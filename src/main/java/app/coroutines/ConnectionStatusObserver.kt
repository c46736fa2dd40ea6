/*
 * Forwards each connection status from the device's flow to a SpeakerConnectionStatusCollector for
 * the view model, suspending while collection runs.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class ConnectionStatusObserver(
    private val viewModel: ConfigVoiceXLViewModel,
    private val device: VoiceXLDevice
) {
    suspend fun observe() {
        device.connectionStatusFlow.collect(SpeakerConnectionStatusCollector(viewModel))
    }
}
