package app.ui.text

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Awaits the pointer events of one drag: first `onDown` with the starting
// position, then `onUp` once the pointer that started the drag is no longer pressed.
internal suspend fun AwaitPointerEventScope.trackDrag(observer: TextDragObserver) {
    // Already consumed downs still start a drag, because unconsumed is not required.
    val down = awaitFirstDown(requireUnconsumed = false)
    observer.onDown(down.position)
    val change = down
    // Only the starting pointer is watched. The loop ends when it is released or absent from an
    // event, and other pointers are ignored.
    do {
        val event = awaitPointerEvent()
        val tracked = event.changes
            .any { it.id == change.id && it.pressed }
    } while (tracked)
    observer.onUp()
}
