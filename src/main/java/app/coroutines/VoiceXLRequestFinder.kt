package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel

/**
 * Does nothing when remoteDevice is null.
 */
suspend fun voiceXLRequestFinder(viewModel: ConfigVoiceXLViewModel) {
    viewModel.remoteDevice.value?.requestFind()
}
