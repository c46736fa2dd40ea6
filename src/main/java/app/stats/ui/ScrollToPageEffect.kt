/*
 * Same behaviour as ScrollPagerEffect: a suspending scope block that animates pagerState to page
 * and ignores its scope.
 */
package app.stats.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageEffect(private val pagerState: PagerState, private val page: Int) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
