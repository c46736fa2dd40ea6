package app.ui.text

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

// Runs the pointer event loop for [pass] inside the scope's pointer event session,
// handing it the context of the calling coroutine.
fun awaitPointerEventSuspend(
    scope: PointerInputScope,
    pass: PointerEventPass,
    handler: (Any?) -> Any?,
): suspend CoroutineScope.() -> Unit = {
    val context = kotlin.coroutines.coroutineContext
    scope.awaitPointerEventScope(PointerEventLoop(context, pass, handler, null))
}
