/*
 * Handles hardware key events for the search field and reports back whether each event was
 * consumed.
 */
package app.ui.lambda2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/** Hardware-keyboard Enter on the search field submits the query. */
internal class SearchKeyHandler(
    private val searchState: MutableState<String>,
    private val focusManager: FocusManager,
    private val onSubmit: (query: String) -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Only key-down counts, so one Enter press submits once rather than again on key-up; other
        // event types are left unconsumed.
        if (keyEvent.type != KeyEventType.KeyDown) return false
        // Returning true for Enter stops further handling of that key; every other key returns
        // false.
        return when (event.keyCode) {
            android.view.KeyEvent.KEYCODE_ENTER -> {
                onSubmit(searchState.value)
                focusManager.clearFocus()
                true
            }
            else -> false
        }
    }
}
