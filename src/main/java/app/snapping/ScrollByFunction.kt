/*
 * Wraps a ScrollScope as a float function that scrolls by the given pixels and returns the amount
 * the scope reports as consumed.
 */
package app.snapping

import androidx.compose.foundation.gestures.ScrollScope

internal class ScrollByFunction(
    private val scope: ScrollScope,
    val mode: Int,
) : (Float) -> Float {
    override fun invoke(pixels: Float): Float {
        return scope.scrollBy(pixels)
    }
}
