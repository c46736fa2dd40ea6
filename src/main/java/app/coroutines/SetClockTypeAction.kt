/*
 * Sends the chosen clock type to the speaker device currently held by the config view model.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class SetClockTypeAction(private val model: ConfigVoiceXLViewModel, private val clockType: VoiceXLDevice.ClockType) {
    /**
     * Does nothing when no speaker is set.
     */
    suspend fun execute() {
        // The speaker is read once, when execute runs.
        model.speakerDevice.value?.requestSetClockType(clockType)
    }
}
