/*
 * Renders the sign-in email field. Each edit is written back into the shared email state. The text
 * is checked with the sign-in variant of EmailValidator, which also updates the shared valid flag.
 * The keyboard is set up for email entry with a Next action.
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
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.signin.SignInTextField
import kotlin.text.Regex

 class EmailFieldContent(
    private val emailState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val emailRegex: Regex,
    private val context: Context,
    private val validState: MutableState<Boolean>
) {
    @Composable
    fun Content(autofillNode: AutofillNode) {
        SignInTextField(
            value = emailState.value,
            onValueChange = remember(emailState) { { newText: String -> emailState.value = newText } },
            thisFocusRequester = focusRequester,
            focusManager = focusManager,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            label = stringResource(id = R.string.signin_email_label),
            validator = EmailValidator(
                emailRegex,
                context,
                validState,
                0
            )
        )
    }
}
