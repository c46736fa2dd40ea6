package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import kotlin.math.roundToInt

class SetLedBrightnessAction(private val model: ConfigVoiceXLViewModel, private val brightness: Float) {
    suspend fun execute() {
        val speaker = model.speakerDevice.value as VoiceXLDevice? ?: return
        // roundToInt rounds ties upward, so 49.5 becomes 50.
        speaker.requestSetLedBrightness(brightness.roundToInt())
    }
}
