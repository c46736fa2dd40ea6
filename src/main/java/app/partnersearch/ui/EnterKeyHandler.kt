/*
 * Key handler that submits the current query text and clears focus on an Enter key-down, then
 * reports the event as consumed. Any other event returns false so it passes on, including the
 * Enter key-up.
 */
package app.partnersearch.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class EnterKeyHandler(
    private val queryState: MutableState<String>,
    private val focusManager: FocusManager,
    private val onSubmit: (String) -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return if (event.type == KeyEventType.KeyDown &&
            event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
        ) {
            onSubmit(queryState.value)
            focusManager.clearFocus()
            true
        } else {
            false
        }
    }
}
