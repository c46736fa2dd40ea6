/*
 * Asks the current device to set slope and, on success, stores the returned value. A failure or a
 * missing device changes nothing.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

suspend fun slopeToggleTask(viewModel: ConfigGbWatchViewModel, enabled: Boolean) {
    viewModel.deviceState.value?.setSlope(enabled)
        ?.getOrElse { return }
        ?.let {
            viewModel.getCurrentSlopeEnabled().value = it
        }
}
