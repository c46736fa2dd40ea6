/*
 * Submit step for the sign-up form: it always clears focus first, then passes the email, password
 * and confirm values to onSubmitAction only when all three validity flags and termsAcceptedState
 * are true, and otherwise shows a toast.
 */
package app.screen.updates

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

class SubmitClickAction(
    val focusManager: FocusManager,
    val onSubmitAction: (String, String, String) -> Unit,
    val emailValidState: MutableState<Boolean>,
    val passwordValidState: MutableState<Boolean>,
    val confirmPasswordValidState: MutableState<Boolean>,
    val termsAcceptedState: MutableState<Boolean>,
    val emailValue: MutableState<String>,
    val passwordValue: MutableState<String>,
    val confirmPasswordValue: MutableState<String>,
) : Function0<Unit> {
    override operator fun invoke() {
        focusManager.clearFocus()
        if (emailValidState.value && passwordValidState.value && confirmPasswordValidState.value && termsAcceptedState.value) {
            onSubmitAction(emailValue.value, passwordValue.value, confirmPasswordValue.value)
        } else {
            // Missing terms take priority over invalid fields, so both failing at once shows only
            // the terms message.
            App.showToast(if (!termsAcceptedState.value) R.string.signup_terms_required else R.string.signup_input_invalid)
        }
    }
}
