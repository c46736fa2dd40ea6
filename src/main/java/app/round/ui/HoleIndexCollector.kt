/*
 * Receives hole indices from a flow, logs each one, and moves a two-page pager to page 1 once the
 * index reaches threshold, otherwise to page 0.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class HoleIndexCollector(
    private val pagerState: PagerState,
    private val threshold: Int,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        Timber.d("currentHoleIndex $value")
        // With threshold 9, index 8 gives page 0 and index 9 gives page 1.
        val page = if (value >= threshold) 1 else 0
        // Only animates when the target differs, so a repeated index does not start another
        // scroll.
        if (page != pagerState.targetPage) {
            pagerState.animateScrollToPage(page)
        }
    }
}
