package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class UpdateVolumePreferencesJob(
    private val volume: Float
) {
    /**
     * Only voiceVolume changes, and every other preference is copied unchanged.
     */
    fun update(currentPreferences: VoiceXLPreferences): VoiceXLPreferences {
        return currentPreferences.copy(
            voiceVolume = volume
        )
    }
}
