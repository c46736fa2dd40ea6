/*
 * Animates the pager toward each emitted page index.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(
    private val scoreCardState: List<List<Int?>>,
    private val pagerState: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val page = value

        // Skips negative indices, indices at or past the scorecard count, and the page already
        // targeted.
        if (scoreCardState.size > page && pagerState.targetPage != page && page >= 0) {
            pagerState.animateScrollToPage(page = page)
        }
    }
}
