/*
 * Suspending action that animates the given pager to the page fixed at construction.
 */
package app.config.callbacks

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * 페이지 스크롤 액션
 */
class ScrollToPageAction(
    private val page: Int,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the animation finishes, so it must be called from a coroutine.
        pagerState.animateScrollToPage(page)
    }
}
