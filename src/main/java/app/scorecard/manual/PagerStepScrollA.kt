/*
 * Scrolls the pager according to option. Option 0 goes to page if it is below pageCount. Option 1
 * goes to pageCount + page if page is below currentPosition. Other values do nothing.
 */
package app.scorecard.manual

import androidx.compose.foundation.pager.PagerState

suspend fun PagerStepScrollA(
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
            // With pageCount 9 and page 2, the target is page 11.
            pagerState.animateScrollToPage(pageCount + page)
        }
    }
}
