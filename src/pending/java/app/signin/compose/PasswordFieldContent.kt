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
import app.ui.callbacks.SwitchLambda

 /**
  * Password input for the sign-in form; the visual transformation only masks what is drawn, and
  * passwordState keeps the plain text.
  */
 class PasswordFieldContent(
    private val passwordState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val onDone: () -> Unit,
    private val context: Context,
    private val errorState: MutableState<Boolean>
) {
    @Composable
    fun Content(autofillNode: AutofillNode) {
        SignInTextField(
            textString = passwordState.value,
            updateText = remember(passwordState) {
                { newText: String ->
                    passwordState.value = newText
                }
            },
            focusRequester = focusRequester,
            focusManager = focusManager,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            ),
            label = stringResource(id = 2131821404),
            visualTransformation = PasswordVisualTransformation(),
            validator = SwitchLambda(
                22,
                context,
                errorState
            ),
            onDone = onDone
        )
    }
}
