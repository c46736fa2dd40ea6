/*
 * Reacts to Voice XL remote notifications during a game, but only while the view model reports
 * that a BLE device is in use. A long click and a click each wait for the first Voice XL
 * preferences value that passes a voice-playing predicate. Every other kind of notification is
 * ignored.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.PlayDistanceVoiceRoutine
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class VoiceXLRCNotificationCollector (
    private val viewModel: GameViewModel
): FlowCollector<VoiceXLRCDevice.Notification> {
    override suspend fun emit(value: VoiceXLRCDevice.Notification) {
        if(viewModel.useBleDevice) {
            when(value) {
                VoiceXLRCDevice.Notification.LongClick -> {
                    viewModel.context.voiceXLPreferences.data.first { VoicePrefsCheerPlayer(it) }
                }
                is VoiceXLRCDevice.Notification.Click -> {
                    // The location is null when the click carries none, and that null is passed on
                    // to the routine.
                    val location = value.location?.let { AppLocation(it) }
                    val holeIndex = viewModel.userScreenPageIndex.value
                    // The hole index is the page index read just before this call. first returns
                    // only once the routine yields true for some emitted preferences value.
                    viewModel.context.voiceXLPreferences.data.first { viewModel.PlayDistanceVoiceRoutine(holeIndex, location, it) }
                }
                else -> {
                }
            }
        }
    }
}
