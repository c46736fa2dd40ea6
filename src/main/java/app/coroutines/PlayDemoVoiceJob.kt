/*
 * Saves the chosen voice type to the voice preferences store, then plays a demo voice using the
 * distance unit from the user preferences.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.first

class PlayDemoVoiceJob(
    private val viewModel: ConfigVoiceXLViewModel,
    private val voiceType: VoiceXLPreferences.VoiceType
) {
    suspend fun invokeSuspend() {
        // The update is awaited before playback starts, so the demo runs after the new voice type
        // is stored.
        viewModel.context.voiceXLPreferences.updateData { currentPreferences ->
            currentPreferences.copy(
                voiceType = voiceType
            )
        }
        // first() takes the current preferences snapshot instead of collecting the flow.
        val userPreferences = viewModel.context.userPreferences.data.first()
        viewModel.playDemoVoice(userPreferences.distanceUnit)
    }
}
