/*
 * Watches a value read from pagerState through PagerCurrentPageProvider, drops consecutive
 * repeats, and hands each new value to PagerPageChangeCollector built with 0 and onPageChanged.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.pager.PagerCurrentPageProvider
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observePagerSettle(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit
) {
    snapshotFlow(PagerCurrentPageProvider(pagerState, 2))
        .distinctUntilChanged().collect(PagerPageChangeCollector(0, onPageChanged))
}
