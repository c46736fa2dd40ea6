/*
 * Suspending action that logs the target page index and then animates the given pager to that
 * page, so it must run inside a coroutine.
 */
package app.config.callbacks

import androidx.compose.foundation.pager.PagerState
import timber.log.Timber

internal class ScrollToPageAction2(private val page: Int, private val pagerState: PagerState) {
    suspend operator fun invoke() {
        Timber.d("index $page")
        pagerState.animateScrollToPage(page)
    }
}
