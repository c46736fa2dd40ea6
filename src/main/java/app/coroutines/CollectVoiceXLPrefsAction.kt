/*
 * Collects the voiceXLPreferences data flow into a VoiceXLPrefsCollector, which copies each
 * emitted value into the same view model.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.voiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class CollectVoiceXLPrefsAction(private val viewModel: ConfigVoiceXLViewModel) {
    suspend operator fun invoke() {
        viewModel.context.voiceXLPreferences.data.collect(VoiceXLPrefsCollector(viewModel))
    }
}
