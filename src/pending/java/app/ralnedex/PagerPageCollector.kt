/*
 * Observes the value ListPageProvider derives from holeMaps and passes each new value to an
 * AnimationFlowCollector built with selector 3, the pager state and both flags. The call suspends
 * for as long as the flow is collected.
 */
package app.ralnedex

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.box.AnimationFlowCollector
import app.snapshot.ListPageProvider
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PagerPageCollector(
    pagerState: PagerState,
    isUserScrolling: MutableState<Boolean>,
    isInitialized: MutableState<Boolean>,
    holeMaps: List<*>,
) {
    // Repeated values are dropped, so the collector reacts only to changes.
    snapshotFlow(ListPageProvider(holeMaps, 2))
        .distinctUntilChanged()
        .collect(AnimationFlowCollector(
            selectorId = 3,
            holeMaps = pagerState,
            isUserScrolling = isUserScrolling,
            isInitialized = isInitialized
        ))
}
