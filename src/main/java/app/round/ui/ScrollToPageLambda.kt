/*
 * Suspending action that animates a pager to one fixed page, so it must be called from a
 * coroutine.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState

class ScrollToPageLambda(private val pagerState: PagerState, private val page: Int) : suspend () -> Unit {
    override suspend operator fun invoke() { pagerState.animateScrollToPage(page = page) }
}
