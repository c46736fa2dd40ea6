/*
 * Mirrors VoiceXL preferences into the config view model: every emission overwrites all six
 * observable values, so they track the latest stored settings.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import kotlinx.coroutines.flow.FlowCollector

class VoiceXLPrefsCollector(private val viewModel: ConfigVoiceXLViewModel) : FlowCollector<VoiceXLPreferences> {
    override suspend fun emit(prefs: VoiceXLPreferences) {
        // The values are assigned one at a time, so an observer can briefly see a mix of old and
        // new settings.
        viewModel.currentUseShotTracking.value = prefs.useShotTracking
        viewModel.currentUseVoiceInfo.value = prefs.useVoiceInfo
        viewModel.currentVoiceType.value = prefs.voiceType
        viewModel.currentVoiceVolume.value = prefs.voiceVolume
        viewModel.currentVoiceGuideType.value = prefs.voiceGuideType
        viewModel.currentCheerSound.value = prefs.cheerSound
    }
}
