/*
 * Watches the value PagerCurrentPageProvider derives from the pager state and forwards each change
 * to an AnimationFlowCollector built with selector 2, holeMaps and the scroll and initialisation
 * flags. The call suspends until the calling coroutine is cancelled.
 */
package app.ralnedex

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.box.AnimationFlowCollector
import app.snapshot.PagerCurrentPageProvider
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PagerScrollCollector(
    pagerState: PagerState,
    isUserScrolling: MutableState<Boolean>,
    isInitialized: MutableState<Boolean>,
    holeMaps: List<*>,
) {
    // Consecutive equal values are filtered, so the collector acts only on transitions.
    snapshotFlow(PagerCurrentPageProvider(pagerState, 5))
        .distinctUntilChanged()
        .collect(AnimationFlowCollector(
            selectorId = 2,
            holeMaps = holeMaps,
            isUserScrolling = isUserScrolling,
            isInitialized = isInitialized
        ))
}
