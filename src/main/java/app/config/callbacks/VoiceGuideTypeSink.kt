/*
 * Voice guide type callback that drops every value it gets; callers reuse the single instance in
 * its companion.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class VoiceGuideTypeSink : (VoiceXLPreferences.VoiceGuideType) -> Unit {
    override fun invoke(value: VoiceXLPreferences.VoiceGuideType) {}

    companion object {
        val instance: (VoiceXLPreferences.VoiceGuideType) -> Unit = VoiceGuideTypeSink()
    }
}
