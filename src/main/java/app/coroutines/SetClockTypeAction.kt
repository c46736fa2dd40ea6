package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class SetClockTypeAction(private val model: ConfigVoiceXLViewModel, private val clockType: VoiceXLDevice.ClockType) {
    /**
     * Does nothing when no speaker is set; a speaker of another type makes the cast throw.
     */
    suspend fun execute() {
        (model.speakerDevice.value as VoiceXLDevice?)?.requestSetClockType(clockType)
    }
}
