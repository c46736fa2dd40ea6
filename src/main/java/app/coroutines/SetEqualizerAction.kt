/*
 * Forwards three equalizer band values to the current speaker; with no speaker set, the request is
 * skipped.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class SetEqualizerAction(private val model: ConfigVoiceXLViewModel, private val bandOne: Int, private val bandTwo: Int, private val bandThree: Int) {
    suspend fun execute() {
        model.speakerDevice.value?.requestSetEqualizer(bandOne, bandTwo, bandThree)
    }
}
