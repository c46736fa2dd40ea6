/*
 * Called from a coroutine, invoke suspends while the pager state animates to the fixed page.
 */
package app.pritanix

import androidx.compose.foundation.pager.PagerState

class AnimatePagerToPage(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
