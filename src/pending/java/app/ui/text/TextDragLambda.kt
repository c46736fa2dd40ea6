package app.ui.text

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Forwards each drag delta to [observer]; every mode does the same.
internal class TextDragLambda(val observer: TextDragObserver, val mode: Int) : (PointerInputChange, Offset) -> Unit {
    /**
     * The change itself is ignored and never consumed; only the delta reaches the observer.
     */
    override fun invoke(change: PointerInputChange, delta: Offset) {
        when (mode) {
            0 -> observer.onDrag(delta)
            else -> observer.onDrag(delta)
        }
    }
}
