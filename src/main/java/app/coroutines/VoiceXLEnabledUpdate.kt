/*
 * Saves the enabled flag as useVoiceInfo in the voice preferences datastore through an atomic
 * read-modify-write, keeping the other stored fields unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class VoiceXLEnabledUpdate(
    private val viewModel: ConfigVoiceXLViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.context.voiceXLPreferences.updateData { preferences ->
            preferences.copy(
                useVoiceInfo = enabled
            )
        }
    }
}
