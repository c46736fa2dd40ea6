/*
 * Forwards every status from the device's connectionStatusFlow to a MultiCaseCollector built on
 * the view model; collect suspends until that flow completes.
 */
package app.coroutines

import app.backpress.MultiCaseCollector
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

class ConnectionStatusCollector(
    private val device: VoiceXLRCDevice,
    private val viewModel: ConfigVoiceXLViewModel
) {
    suspend fun collect() {
        device.connectionStatusFlow
            .collect(MultiCaseCollector(viewModel, 9))
    }
}
