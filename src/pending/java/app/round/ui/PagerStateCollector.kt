/*
 * Watches pageIndexState and passes each distinct new value to CurrentHoleGreenViewCollector,
 * which is built from the holes and the pager state.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class PagerStateCollector(private val pagerState: PagerState, private val pageIndexState: MutableState<Int>, private val holes: List<GameViewModel.RoundHoleInfo>) {
    /**
     * This never returns on its own; it suspends until its coroutine is cancelled.
     */
    suspend operator fun invoke() {
        snapshotFlow({ pageIndexState.value })
            .distinctUntilChanged()
            .collect(CurrentHoleGreenViewCollector(holes, pagerState))
    }
}
