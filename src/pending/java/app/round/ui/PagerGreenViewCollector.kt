/*
 * Watches a value read from pagerState through PagerCurrentPageProvider and skips consecutive
 * repeats. Each new value goes to GreenViewResetCollector, and the call suspends until the calling
 * coroutine is cancelled.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.pager.PagerCurrentPageProvider
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectPagerGreenView(
    pagerState: PagerState,
    holes: List<GameViewModel.RoundHoleInfo>,
    useGreenState: MutableState<Boolean>
) {
    snapshotFlow(PagerCurrentPageProvider(pagerState, 3))
        .distinctUntilChanged().collect(GreenViewResetCollector(useGreenState, holes))
}
