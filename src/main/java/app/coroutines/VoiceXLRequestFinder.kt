package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice

/**
 * Does nothing when remoteDevice is null; a non-VoiceXLRCDevice value throws ClassCastException.
 */
suspend fun voiceXLRequestFinder(viewModel: ConfigVoiceXLViewModel) {
    (viewModel.remoteDevice.value as VoiceXLRCDevice?)?.requestFind()
}
