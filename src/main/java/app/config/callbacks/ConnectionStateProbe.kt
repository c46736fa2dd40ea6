/*
 * Reads one watch view model flag on each call: kind 0 gives whether config is loaded, any other
 * kind gives connection state.
 */
package app.config.callbacks

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel

class ConnectionStateProbe(
    private val viewModel: ConfigGbWatchViewModel,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean =
        when (kind) {
            0 -> viewModel.isConfigLoaded().value
            else -> viewModel.isConnected().value
        }
}
