/*
 * Maps each hole index to pager page 0 or 1 by threshold. With threshold 9, index 8 gives page 0
 * and index 9 gives page 1. It only animates when that page differs from the target.
 */
package app.scorecard.manual

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HoleIndexPagerCollector(
    private val pagerState: PagerState,
    private val threshold: Int
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Timber.d("currentHoleIndex $value")
        val target = if (value >= threshold) 1 else 0
        if (target != pagerState.targetPage) {
            pagerState.animateScrollToPage(target)
        }
    }
}
