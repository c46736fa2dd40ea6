/*
 * Wraps viewModel.initDevice() as a suspend CoroutineScope block, for example for launch; the
 * scope is unused.
 */
package app.round.ui

import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview

@FlowPreview
class InitDeviceAction(
    private val viewModel: GameViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.initDevice()
    }
}
