/*
 * Asks the current device to set sound and, on success, stores the returned value. A failure or a
 * missing device changes nothing.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

suspend fun soundToggleTask(viewModel: ConfigGbWatchViewModel, enabled: Boolean) {
    viewModel.deviceState.value?.setSound(enabled)
        ?.getOrElse { return }
        ?.let {
            viewModel.getCurrentSoundEnabled().value = it
        }
}
