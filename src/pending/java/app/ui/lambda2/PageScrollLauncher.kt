/*
 * Wraps "move this pager to a page" as a no-argument function, so it can be passed where a click
 * callback is expected. Each call launches a new coroutine in the held scope and returns before
 * scrolling finishes. The kind field picks which scroll routine runs.
 */
package app.ui.lambda2

import androidx.compose.foundation.pager.PagerState
import app.config.callbacks.ScrollPagerToPage
import app.config.callbacks.ScrollToPageAction
import app.config.callbacks.ScrollToPageAction2
import app.pritanix.AnimatePagerToPage
import app.stats.ui.ScrollPagerEffect
import app.stats.ui.ScrollToPageEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageScrollLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Takes its arguments in a different order and fixes kind at 2, so instances built this way
     * always run ScrollToPageAction2.
     */
    constructor(
        page: Int,
        pagerState: PagerState,
        scope: CoroutineScope,
    ) : this(scope, pagerState, page, 2)

    override fun invoke() {
        scrollToPage()
    }

    fun scrollToPage() {
        // Only kind 0 calls the pager's own animateScrollToPage. Any value outside 0 to 5 falls
        // through to ScrollPagerEffect.
        when (kind) {
            0 -> scope.launch { pagerState.animateScrollToPage(page) }
            1 -> scope.launch { ScrollToPageAction(page, pagerState) }
            2 -> scope.launch { ScrollToPageAction2(page, pagerState) }
            3 -> scope.launch { ScrollPagerToPage(page, pagerState) }
            4 -> scope.launch { AnimatePagerToPage(page, pagerState) }
            5 -> scope.launch { ScrollToPageEffect(page, pagerState) }
            else -> scope.launch { ScrollPagerEffect(page, pagerState) }
        }
    }
}
