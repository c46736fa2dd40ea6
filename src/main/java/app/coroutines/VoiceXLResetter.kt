package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice

class VoiceXLResetter(
    private val viewModel: ConfigVoiceXLViewModel
) {
    /**
     * A null device sends no request; a non-null device of another type throws ClassCastException.
     */
    suspend fun reset() {
        (viewModel.speakerDevice.value as VoiceXLDevice?)?.requestReset()
    }
}
