/*
 * Handles a sign-in button press. It clears focus first, then passes the current email and
 * password text to onSignInClick only when both validity flags are true, and otherwise shows an
 * invalid-input toast.
 */
package app.signin.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

class SignInClickHandler(
    private val focusManager: FocusManager,
    private val onSignInClick: (String, String) -> Unit,
    private val emailValidState: MutableState<Boolean>,
    private val passwordValidState: MutableState<Boolean>,
    private val emailTextState: MutableState<String>,
    private val passwordTextState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        if (emailValidState.value && passwordValidState.value) {
            // The text is read at click time, so the latest field values are the ones sent.
            val emailValue = emailTextState.value
            val passwordValue = passwordTextState.value
            onSignInClick(emailValue, passwordValue)
        } else {
            App.showToast(R.string.signin_input_invalid)
        }
    }
}
