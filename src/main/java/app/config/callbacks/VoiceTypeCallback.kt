/*
 * Function object that passes each chosen voice type straight to the view model's setVoiceType,
 * keeping no state of its own.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

/**
 * 음성 타입 변경 콜백
 */
class VoiceTypeCallback(
    private val viewModel: ConfigVoiceXLViewModel,
) : (VoiceXLPreferences.VoiceType) -> Unit {
    override fun invoke(voiceType: VoiceXLPreferences.VoiceType) {
        viewModel.setVoiceType(voiceType)
    }
}
