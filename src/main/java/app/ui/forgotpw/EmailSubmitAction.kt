/*
 * Handles a submit request on the email form by clearing keyboard focus, then passing the current
 * email text to onValidEmail when isEmailValid is set, or else showing an invalid-email toast.
 */
package app.ui.forgotpw

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

class EmailSubmitAction(
    val focusManager: FocusManager,
    val onValidEmail: (String) -> Unit,
    val isEmailValid: MutableState<Boolean>,
    val emailState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        if (isEmailValid.value) {
            onValidEmail(emailState.value)
        } else {
            App.showToast(R.string.invalid_email)
        }
    }
}
