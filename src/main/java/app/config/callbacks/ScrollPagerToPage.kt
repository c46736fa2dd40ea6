/*
 * Suspends until the pager's animated scroll to the given page finishes.
 */
package app.config.callbacks

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollPagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
