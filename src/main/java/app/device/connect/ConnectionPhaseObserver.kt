/*
 * Turns a Compose state into a flow of phase changes and hands it to a collector that shares the
 * same mutable job reference.
 */
package app.device.connect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged

/** Feeds distinct connection phases from the state into a ConnectionPhaseCollector. */
private class ConnectionPhaseObserver(
    private val state: MutableState<ConnectionPhase>,
    private val jobRef: Ref.ObjectRef<Job?>,
) {
    /**
     * Suspends the calling coroutine for as long as it runs, because a snapshotFlow does not
     * complete by itself; cancelling the caller ends it.
     */
    suspend fun observe() {
        // Dropping repeated phases means each change into Connected starts only one three-second
        // wait.
        snapshotFlow { state.value }
            .distinctUntilChanged()
            .collect(ConnectionPhaseCollector(jobRef))
    }
}
