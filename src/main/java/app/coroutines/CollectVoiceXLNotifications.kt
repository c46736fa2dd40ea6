/*
 * Forwards each VoiceXL device notification to a VoiceXLNotificationCollector built around the
 * config view model.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

suspend fun collectVoiceXLNotifications(
    viewModel: ConfigVoiceXLViewModel,
    voiceXLDevice: VoiceXLDevice,
) {
    voiceXLDevice.notificationFlow
        .collect(VoiceXLNotificationCollector(viewModel))
}
