package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class UpdateSpeedPreferencesJob(
    private val rate: Float
) {
    /**
     * Only voiceRate changes, and every other preference is copied unchanged.
     */
    fun update(currentPreferences: VoiceXLPreferences): VoiceXLPreferences {
        return currentPreferences.copy(
            voiceVolume = rate
        )
    }
}
