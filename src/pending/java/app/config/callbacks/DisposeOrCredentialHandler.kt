/*
 * Picks its behavior by kind: kind 0 ignores the argument and returns a result built from the root
 * view model, while other kinds start background credential handling.
 */
package app.config.callbacks

import androidx.credentials.GetCredentialResponse
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigGbWatchScreenOnDispose
import com.calvoto.fyardage.viewmodel.HandleCredentialRoutine
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisposeOrCredentialHandler(
    private val viewModel: RootViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    // Kind 0 builds the dispose result; any other kind handles a credential response on the IO dispatcher.
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> ConfigGbWatchScreenOnDispose(viewModel)
            else -> {
                // The cast throws for any argument that is not a GetCredentialResponse, including
                // null.
                val response = value as GetCredentialResponse
                // This new scope is not tied to any lifecycle; failures reach the view model's
                // exception handler, and invoke returns before the routine finishes.
                CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                    HandleCredentialRoutine(response, viewModel)
                }
                Unit
            }
        }
}
