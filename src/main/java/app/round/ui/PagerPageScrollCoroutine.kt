package app.round.ui

import androidx.compose.foundation.pager.PagerState

suspend fun pagerPageScrollCoroutine(
    pagerState: Int,
    targetPage: Int,
    totalPages: Int,
    pagerStateState: PagerState,
    pagerStateTargetPage: Int,
) {
    // Mode 0 scrolls to a page in the first block, mode 1 to a page placed after the first totalPages
    when {
        pagerState == 0 && targetPage < totalPages -> {
            pagerStateState.animateScrollToPage(targetPage)
        }

        // For example, with totalPages 9 and targetPage 2, mode 1 scrolls to page 11. Any other
        // mode, or an out-of-range target, does nothing.
        pagerState == 1 && targetPage < pagerStateTargetPage -> {
            pagerStateState.animateScrollToPage(totalPages + targetPage)
        }
    }
}
