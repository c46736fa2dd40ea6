/*
 * Forwards a chosen voice guide type straight to the view model's setVoiceGuideType, with no
 * checks or conversion.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class SetVoiceGuideTypeLambda(
    val viewModel: ConfigVoiceXLViewModel,
) : (VoiceXLPreferences.VoiceGuideType) -> Unit {
    override fun invoke(type: VoiceXLPreferences.VoiceGuideType) {
        viewModel.setVoiceGuideType(type)
    }
}
