/*
 * Function object that passes each chosen cheer sound straight to the view model's setCheerSound,
 * keeping no state of its own.
 */
package app.config.callbacks

import com.calvoto.fyardage.support.datastore.VoiceXLPreferences
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

/**
 * 응원 사운드 변경 콜백
 */
class CheerSoundCallback(
    private val viewModel: ConfigVoiceXLViewModel,
) : (VoiceXLPreferences.CheerSound) -> Unit {
    override fun invoke(cheerSound: VoiceXLPreferences.CheerSound) {
        viewModel.setCheerSound(cheerSound)
    }
}
