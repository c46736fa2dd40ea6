/*
 * Routes the Voice XL device's notifications into one VoiceXLRCNotificationCollector, which is
 * built on each observe call; observe stays suspended for as long as the flow is being collected.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

class VoiceXLNotificationObserver (
    private val device: VoiceXLRCDevice,
    private val viewModel: GameViewModel
) {
    suspend fun observe() {
        device.notificationFlow.collect(
            VoiceXLRCNotificationCollector(
                viewModel = viewModel
            )
        )
    }
}
