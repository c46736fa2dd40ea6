/*
 * Handles a key event for a checkbox-like control: on a Space or Enter key-down it sets a shared
 * boolean state to true and then requests focus on another requester.
 */
package app.screen.updates

import android.view.KeyEvent as NativeKeyEvent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

class KeyEnterFocusLambda(
    val focusRequester: FocusRequester,
    val keyState: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        // Key-up and every other event type return false, so other handlers still receive them.
        if (event.type != KeyEventType.KeyDown) return false

        // Space or Enter checks the box and moves focus on
        val keyCode = nativeEvent.keyCode
        val shouldFocus = keyCode == NativeKeyEvent.KEYCODE_SPACE || keyCode == NativeKeyEvent.KEYCODE_ENTER

        if (shouldFocus) {
            keyState.value = true
            focusRequester.requestFocus()
        }

        // Returning true consumes Space or Enter. The state is only ever set to true here, never
        // toggled back.
        return shouldFocus
    }
}
