package app.config.callbacks

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigVoiceXLUI

internal class VoiceXLConfigComposable {
    // Renders the Voice XL config UI with all default arguments.
    @Composable
    operator fun invoke() {
        ConfigVoiceXLUI()
    }

    companion object {
        /**
         * Single shared instance; the class has no fields, so one object serves every caller.
         */
        val instance = VoiceXLConfigComposable()
    }
}
