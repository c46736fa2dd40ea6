/*
 * Turns the source pager's current page into a snapshot flow and drops repeated values. Each
 * change goes to HoleIndexPagerCollector, built with the target pager and page.
 */
package app.scorecard.manual

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun CollectPagerPage(sourcePager: PagerState, page: Int, targetPager: PagerState) {
    snapshotFlow {
        sourcePager.currentPage
    }
        .distinctUntilChanged()
        .collect(HoleIndexPagerCollector(targetPager, page))
}
