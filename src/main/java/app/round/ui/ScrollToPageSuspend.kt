/*
 * Suspends until the pager's animated scroll to the given page finishes.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageSuspend(
    pagerState: PagerState,
    page: Int,
) {
    pagerState.animateScrollToPage(page = page)
}
