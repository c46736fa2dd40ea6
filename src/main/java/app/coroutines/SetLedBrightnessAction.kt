/*
 * Sends the brightness to the current speaker as a whole number, so 2.5 becomes 3; with no speaker
 * it returns early.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlin.math.roundToInt

class SetLedBrightnessAction(private val model: ConfigVoiceXLViewModel, private val brightness: Float) {
    suspend fun execute() {
        val speaker = model.speakerDevice.value ?: return
        speaker.requestSetLedBrightness(brightness.roundToInt())
    }
}
