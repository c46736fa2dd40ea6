/*
 * Suspending coroutine-scope block that animates pagerState to the fixed page; it ignores the
 * scope it receives.
 */
package app.stats.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollPagerEffect(private val pagerState: PagerState, private val page: Int) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
