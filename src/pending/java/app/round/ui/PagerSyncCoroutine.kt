/*
 * Turns a page value read from pagerState into a flow and drops repeated values. Each new value
 * goes to HoleIndexCollector, which moves holePager to the side of threshold that the value falls
 * on.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun pagerSyncCoroutine(
    pagerState: PagerState,
    threshold: Int,
    holePager: PagerState,
) {
    snapshotFlow(PagerCurrentPageProvider(pagerState, 4))
        .distinctUntilChanged()
        .collect(HoleIndexCollector(holePager, threshold))
}
