package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.first

/**
 * Loads VoiceXL preferences from the config DataStore and applies the cheering sound.
 */
suspend fun VoicePreferencesLoader(viewModel: ConfigVoiceXLViewModel) {
    // Read current voice xl preferences and play a clapping sound at the current voice volume
    viewModel.context.voiceXLPreferences.data.first(VoiceCheerPlayer( viewModel))
}
