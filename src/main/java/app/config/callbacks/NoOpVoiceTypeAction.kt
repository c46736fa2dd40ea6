package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

/** No-op callback taking a voice type. */
internal object NoOpVoiceTypeAction : (VoiceXLPreferences.VoiceType) -> Unit {
    /**
     * Ignores the voice type; being an object, every use shares one instance.
     */
    override fun invoke(voiceType: VoiceXLPreferences.VoiceType) = Unit
}
