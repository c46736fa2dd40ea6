/*
 * Stores the VoiceXL enabled flag in DataStore, building the new value from the currently stored
 * preferences.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

suspend fun setVoiceXLEnabled(
    viewModel: ConfigVoiceXLViewModel,
    enabled: Boolean
) {
    viewModel.context.voiceXLPreferences.updateData {
        it.updateVoiceXlPreferences(enabled)
    }
}
