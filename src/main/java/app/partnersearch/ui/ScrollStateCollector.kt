/*
 * Suspends while it watches the list's first visible item index and hands each new value to an
 * IntCallbackCollector built with onScroll, so it must run inside a coroutine.
 */
package app.partnersearch.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.round.ui.IntCallbackCollector

class ScrollStateCollector(
    private val listState: LazyListState,
    private val onScroll: (Int) -> Unit
) {
    suspend fun collect() {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect(IntCallbackCollector(1, onScroll))
    }
}
