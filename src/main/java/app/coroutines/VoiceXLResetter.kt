package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

class VoiceXLResetter(
    private val viewModel: ConfigVoiceXLViewModel
) {
    /**
     * A null device sends no request.
     */
    suspend fun reset() {
        viewModel.speakerDevice.value?.requestReset()
    }
}
