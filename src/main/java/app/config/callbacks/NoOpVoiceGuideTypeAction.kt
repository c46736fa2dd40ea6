package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

/** No-op callback taking a voice guide type. */
internal object NoOpVoiceGuideTypeAction : (VoiceXLPreferences.VoiceGuideType) -> Unit {
    /**
     * Ignores the guide type; being an object, every use shares one instance.
     */
    override fun invoke(guideType: VoiceXLPreferences.VoiceGuideType) = Unit
}
