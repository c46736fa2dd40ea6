/*
 * Each invocation launches PagerScrollCoroutine in the stored scope with the fixed pager state,
 * page and offset, and returns without waiting for the scroll.
 */
package app.round.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
    private val pageOffset: Int,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { PagerScrollCoroutine(pagerState, page, pageOffset) }
    }
}
