package app.pullrefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * NestedScrollConnection that, while enabled, forwards vertical drag scrolls
 * (upward before the child, downward after it) to [scrollHandler], and always
 * forwards the vertical pre-fling velocity to [flingHandler].
 */
internal class ConditionalNestedScrollConnection(
    private val scrollHandler: (offset: Float) -> Float,
    private val flingHandler: suspend (velocity: Float) -> Float,
    private val enabled: Boolean
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Upward drags go to the handler before the child sees them, so the handler gets the first
        // share; other sources, and everything while disabled, pass through.
        if (!enabled || source != NestedScrollSource.Drag || !(available.y < 0)) {
            return Offset.Zero
        }
        return Offset(0f, scrollHandler(available.y))
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Only downward drag left over after the child has scrolled reaches the handler.
        if (!enabled || source != NestedScrollSource.Drag || !(available.y > 0)) {
            return Offset.Zero
        }
        return Offset(0f, scrollHandler(available.y))
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Runs even when disabled; only the vertical part is passed on and reported as consumed.
        return Velocity(0f, flingHandler(available.y))
    }
}
