package app.config.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects distinct snapshot changes read from the GB Watch view model and
 * hands them to [GbWatchStateFlowCollector].
 */
class GbWatchStateCollector(
    private val viewModel: ConfigGbWatchViewModel,
    private val navController: NavHostController,
    private val selectionState: MutableState<*>,
    private val dialogState: MutableState<*>
) {
    /**
     * Never returns on its own: snapshotFlow keeps collecting until the calling coroutine is
     * cancelled.
     */
    suspend fun collect() {
        // distinctUntilChanged drops equal consecutive readings, so the collector runs only when
        // the probed value actually changes.
        snapshotFlow(ConnectionStateProbe(viewModel, 1)).distinctUntilChanged().collect(
            GbWatchStateFlowCollector(viewModel, navController, selectionState, dialogState)
        )
    }
}

/**
 * Leaves the watch's settings when the watch loses its connection, unless the reset or firmware
 * dialog is open (the watch restarts then, and the dialog decides). The state before the first
 * connection is not a loss: the view model starts disconnected.
 */
class GbWatchStateFlowCollector(
    private val viewModel: ConfigGbWatchViewModel,
    private val navController: NavHostController,
    private val selectionState: MutableState<*>,
    private val dialogState: MutableState<*>
) : FlowCollector<Boolean> {
    private var wasConnected = false

    override suspend fun emit(value: Boolean) {
        if (wasConnected && !value && selectionState.value != true && dialogState.value != true) {
            navController.popBackStack()
        }
        wasConnected = value
    }
}
