/*
 * Persists a chosen cheer sound into the VoiceXL preferences store.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

suspend fun saveCheerSoundSetting(viewModel: ConfigVoiceXLViewModel, sound: VoiceXLPreferences.CheerSound) {
    // The transform receives the current stored value, so only the cheer sound changes in what is
    // written back.
    viewModel.context.voiceXLPreferences.updateData { current ->
        applyCheerSound(current = current, sound)
    }
}
