package app.ui.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

// Awaits pointer events on [pass] while [scope] is active and forwards the position of
// each move, enter or exit event to [onMove], dropping consecutive duplicates.
internal suspend fun AwaitPointerEventScope.trackHover(
    scope: CoroutineContext,
    pass: PointerEventPass,
    onMove: (Offset) -> Unit,
) {
    // Starts as null, so the first qualifying event is always forwarded.
    var lastPosition: Offset? = null
    // Activity is checked only between events.
    while (scope.isActive) {
        val event = awaitPointerEvent(pass = pass)
        // Exit positions are forwarded too. Press and release events are skipped.
        if (event.type == PointerEventType.Move || event.type == PointerEventType.Enter || event.type == PointerEventType.Exit) {
            // Only the first change's position is used. An event with no changes throws
            // NoSuchElementException.
            val position = event.changes.first().position
                .takeIf { it != lastPosition }
                ?: continue
            lastPosition = position
            onMove(position)
        }
    }
}
