/*
 * Follows the same branches as PagerStepScrollA. Option 0 scrolls to page when below pageCount.
 * Option 1 scrolls to pageCount + page when page is below currentPosition.
 */
package app.scorecard.manual

import androidx.compose.foundation.pager.PagerState

suspend fun PagerStepScrollB(
    option: Int,
    page: Int,
    pageCount: Int,
    pagerState: PagerState,
    currentPosition: Int
) {
    if (option == 0) {
        if (page < pageCount) {
            pagerState.animateScrollToPage(page)
        }
    } else if (option == 1) {
        if (page < currentPosition) {
            pagerState.animateScrollToPage(pageCount + page)
        }
    }
}
