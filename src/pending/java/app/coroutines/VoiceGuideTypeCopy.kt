/*
 * Update transform that returns a copy of the given preferences with only the guide type replaced.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences

class VoiceGuideTypeCopy(
    private val guideType: VoiceXLPreferences.VoiceGuideType
) {
    operator fun invoke(prefs : VoiceXLPreferences) : VoiceXLPreferences {
        return prefs.copy(
            guideType = guideType
        )
    }
}
