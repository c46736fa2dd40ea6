/*
 * Captures every argument of a lazy list call and replays them into LazyList when invoked inside
 * composition, so one object can stand in for the whole call. The file-level suppression lets this
 * code reach LazyList and the other internal Compose members it names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyList
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Recomposes [LazyList] with the captured arguments.
 */
class LazyListContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val listState: LazyListState,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val reverseLayout: Boolean,
    @JvmField val isVertical: Boolean,
    @JvmField val flingBehavior: FlingBehavior,
    @JvmField val userScrollEnabled: Boolean,
    @JvmField val beyondBoundsItemCount: Int,
    @JvmField val horizontalAlignment: Alignment.Horizontal?,
    @JvmField val verticalArrangement: Arrangement.Vertical?,
    @JvmField val verticalAlignment: Alignment.Vertical?,
    @JvmField val horizontalArrangement: Arrangement.Horizontal?,
    @JvmField val content: ((LazyListScope.() -> Unit)),
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags1: Int,
    @JvmField val changedFlags2: Int,
) {
    /**
     * Needs a composition to run, because LazyList is composable. Each call re-reads the fields,
     * so a new instance with different captures gives a different list setup on recomposition.
     */
    @Composable
    operator fun invoke() {
        // The arguments are passed by position in the constructor's order, so reordering fields or
        // parameters silently changes which value lands where. The nullable alignment and
        // arrangement values are passed through unchanged, and the changed-flag fields are not
        // among them.
        LazyList(
            modifier,
            listState,
            contentPadding,
            reverseLayout,
            isVertical,
            flingBehavior,
            userScrollEnabled,
            beyondBoundsItemCount,
            horizontalAlignment,
            verticalArrangement,
            verticalAlignment,
            horizontalArrangement,
            content,
        )
    }
}
