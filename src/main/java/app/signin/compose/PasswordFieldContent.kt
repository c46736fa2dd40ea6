/*
 * Renders the sign-in password field with masked input, writing each edit into the shared password
 * state. Password length is reported through errorState, and the keyboard's Go action runs the
 * supplied onDone callback. The mask changes only what is shown, so passwordState holds the plain
 * text.
 */
package app.signin.compose

import android.content.Context
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.calvoto.fyardage.ui.screen.signin.SignInTextField
import com.calvoto.fyardage.R

 class PasswordFieldContent(
    private val passwordState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onDone: () -> Unit,
    private val context: Context,
    private val errorState: MutableState<Boolean>
) {
    /**
     * Content reads string resources and state, so it must be called from within composition.
     */
    @Composable
    fun Content(autofillNode: AutofillNode) {
        // Despite its name, errorState is set to true when the password has at least eight
        // characters. For example, "" sets it false with no message; "abc" sets it false and
        // returns the too-short message; "abcdefgh" sets it true and returns null. The same
        // remember keying as the email field keeps the change callback stable across
        // recompositions.
        SignInTextField(
            value = passwordState.value,
            onValueChange = remember(passwordState) {
                { newText: String ->
                    passwordState.value = newText
                }
            },
            thisFocusRequester = focusRequester,
            focusManager = focusManager,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            ),
            label = stringResource(id = R.string.signin_password_label),
            transformation = PasswordVisualTransformation(),
            validator = { password: String ->
                // The flag tells whether the password is long enough; an empty field shows no message.
                errorState.value = password.length >= 8
                if (password.isNotEmpty() && password.length < 8) context.getString(R.string.signin_password_too_short) else null
            },
            onImeActionComplete = onDone
        )
    }
}
