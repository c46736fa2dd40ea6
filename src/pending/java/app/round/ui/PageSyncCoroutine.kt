/*
 * Turns the snapshot values read through ReviewPromptHandler(page) into a flow and hands each
 * distinct non-null value to PageChangeCollector.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

suspend fun pageSyncCoroutine(
    page: Int?,
    scoreCards: List<List<Int?>>,
    pagerState: PagerState
): Unit? {
    return snapshotFlow(ReviewPromptHandler(page)).distinctUntilChanged().filterNotNull().collect(PageChangeCollector(scoreCards, pagerState))
}
