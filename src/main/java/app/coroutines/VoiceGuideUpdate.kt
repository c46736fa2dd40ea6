/*
 * Saves the chosen voice guide type to the voice preferences store, then plays a demo voice in the
 * user's current distance unit.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.first

internal suspend fun ConfigVoiceXLViewModel.voiceGuideUpdate(guideType: VoiceXLPreferences.VoiceGuideType) {
    context.voiceXLPreferences.updateData { currentData ->
        currentData.copy(voiceGuideType = guideType)
    }

    // first() reads the current preferences once rather than collecting the flow.
    val userPreferences = context.userPreferences.data.first()
    playDemoVoice(userPreferences.distanceUnit)
}
