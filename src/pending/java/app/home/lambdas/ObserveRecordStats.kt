/*
 * Feeds each distinct value of RootStateProvider.providePendingAccountName(viewModel) to
 * RoundStatsCollector, which copies its best and recent records into the two states.
 */
package app.home.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import app.flows.lambda.RootStateProvider

import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record

import kotlinx.coroutines.flow.distinctUntilChanged

private class ObserveRecordStats(
    private val viewModel: RootViewModel,
    private val bestRecordState: MutableState<Record?>,
    private val recentRecordState: MutableState<Record?>
) {
    suspend operator fun invoke() {
        // snapshotFlow re-emits when snapshot state read in the block changes and never completes,
        // so invoke suspends until its coroutine is cancelled.
        snapshotFlow { RootStateProvider.providePendingAccountName(viewModel) }
            .distinctUntilChanged()
            .collect(RoundStatsCollector(bestRecordState, recentRecordState))
    }
}
