/*
 * Handles hardware keys for a text field on key-down: Tab moves focus to the field below, and
 * Enter runs the onEnter callback or, when none was given, also moves focus down.
 */
package app.signin.textfield

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class EnterKeyHandler constructor(
    private val onEnter: (() -> Unit)?,
    private val focusManager: FocusManager
) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event = keyEvent.nativeKeyEvent
        // Only key-down is acted on. Key-up and every other key return false, so the event is left
        // unconsumed.
        return if (keyEvent.type == KeyEventType.KeyDown)
        {
            when (event.keyCode) {
                android.view.KeyEvent.KEYCODE_TAB -> {
                    focusManager.moveFocus(FocusDirection.Down)
                    true
                }
                android.view.KeyEvent.KEYCODE_ENTER -> {
                    // onEnter returns Unit, so the elvis branch runs only when onEnter is null.
                    onEnter?.invoke() ?: focusManager.moveFocus(FocusDirection.Down)
                    true
                }
                else -> false
            }
        } else false
    }
}
