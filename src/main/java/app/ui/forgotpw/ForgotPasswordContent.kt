/*
 * Lays out the forgot-password form: a description, an email field and a Send button inside a
 * width-limited scrolling column. All state comes in through the constructor. The field writes
 * typed text into emailState and hands isEmailValid to its validator. Both the button and the
 * keyboard action call onSubmit. On first composition the email field is asked to take focus.
 */
package app.ui.forgotpw

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.signin.compose.EmailValidator
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.signin.SignInTextField

/**
 * The MutableState fields are shared with the caller, so edits made through this form are seen by
 * whoever created them.
 */
class ForgotPasswordContent(
    val scrollState: ScrollState,
    val emailFocusRequester: FocusRequester,
    val emailState: MutableState<String>,
    val focusManager: FocusManager,
    val onSubmit: () -> Unit,
    val submitFocusRequester: FocusRequester,
    val emailRegex: Regex,
    val context: Context,
    val isEmailValid: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Medium and larger layouts center the form vertically
        val alignment = if (LocalLayoutType.current >= LayoutType.MEDIUM)
            Alignment.Center 
        else 
            Alignment.TopCenter
        // The Box fills the screen and then applies the incoming padding, so the chosen alignment
        // works within the padded area.
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = alignment) {
            // Modifier order matters here: padding comes after verticalScroll, so it is part of
            // the scrolled content and scrolls with the form rather than staying fixed.
            Column(
                modifier = Modifier
                    .widthIn(270.dp, 350.dp)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.forgot_password_description))
                Spacer(Modifier.height(24.dp))
                SignInTextField(
                    emailState.value,
                    remember(emailState) { { value: String -> emailState.value = value } },
                    emailFocusRequester,
                    focusManager,
                    KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    stringResource(R.string.email),
                    validator = EmailValidator(emailRegex, context, isEmailValid, 1),
                    onImeActionComplete = onSubmit
                )
                Spacer(Modifier.height(24.dp))
                FilledTonalButton(
                    onClick = onSubmit,
                    modifier = Modifier.fillMaxWidth().focusRequester(submitFocusRequester)
                ) {
                    Text(stringResource(R.string.send))
                }
            }
            // The constant key runs this effect once after the Box first enters composition; later
            // recompositions do not request focus again.
            LaunchedEffect(true) {
                emailFocusRequester.requestFocus()
            }
        }
    }
}
