package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

suspend fun voiceXLPairSaver(viewModel: ConfigVoiceXLViewModel, device: VoiceXLDevice) {
    // Stores the pairings without the deleted speaker's one (and so without its remote) in one
    // DataStore update.
    viewModel.context.voiceXLPairPreferences.updateData { preferences ->
        PairPreferencesUpdater(device).update(preferences)
    }
}
