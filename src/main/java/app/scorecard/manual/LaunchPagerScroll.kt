/*
 * Callback that launches an animated pager scroll in the given scope each time it is invoked.
 */
package app.scorecard.manual

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPagerScroll(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
    private val targetPage: Int
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // Page 0 always scrolls to page 0 whatever targetPage holds, so page 0 with targetPage
            // 5 lands on 0.
            pagerState.animateScrollToPage(
                if (page == 0) {
                    0
                } else {
                    targetPage
                }
            )
        }
    }
}
