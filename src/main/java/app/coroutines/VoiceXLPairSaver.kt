package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.fyardage.support.datastore.voiceXLPairPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

suspend fun voiceXLPairSaver(viewModel: ConfigVoiceXLViewModel, device: VoiceXLDevice) {
    // Stores the speaker's pairing without a remote: its old pair is dropped in an update of its
    // own, as a pair compares by its speaker alone and DataStore writes only a changed set.
    viewModel.context.voiceXLPairPreferences.updateData { preferences ->
        PairPreferencesUpdater(device).update(preferences)
    }
    viewModel.context.voiceXLPairPreferences.updateData { it.copy(pairSet = it.pairSet + VoiceXLPair(device.info.address, null)) }
}
