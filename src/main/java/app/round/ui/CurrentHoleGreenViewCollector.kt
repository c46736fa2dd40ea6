/*
 * Writes each emitted Boolean into the green-view flag of the hole on the pager's current page,
 * and drops the value when that page index has no hole.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentHoleGreenViewCollector(
    private val holes: List<GameViewModel.RoundHoleInfo>,
    private val pagerState: PagerState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        holes.getOrNull(pagerState.currentPage)?.useGreenView?.value = value
    }
}
