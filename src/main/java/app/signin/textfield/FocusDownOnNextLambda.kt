/*
 * Keyboard Next-action callback that moves focus to the field below and ignores its scope
 * argument.
 */
package app.signin.textfield

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusDownOnNextLambda(val focusManager: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(next: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
