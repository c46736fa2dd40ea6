/*
 * Lays out the email sign-in form in one scrollable column: an email field, a password field, a
 * sign-in button, and buttons for sign-up and password reset. The caller holds all text, validity
 * and focus state, and the form only reads and writes those objects, so the caller sees every
 * edit. Each field is wrapped in Autofill. Its onFill writes the filled text and its validity back
 * into those states, and the field's own composable receives the autofill node.
 */
package app.signin.compose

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.ui.screenlambdas.StateUpdateCallback
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.signin.email.Autofill
import kotlin.text.Regex

@Composable
fun SignInEmailContent(
    padding: PaddingValues,
    scrollState: ScrollState,
    passwordTextState: MutableState<String>,
    passwordValidState: MutableState<Boolean>,
    onSignInClick: () -> Unit,
    signInFocusRequester: FocusRequester,
    signUpScreen: () -> Unit,
    forgotPasswordScreen: () -> Unit,
    emailValidatePattern: Regex,
    emailTextState: MutableState<String>,
    emailValidState: MutableState<Boolean>,
    emailFocusRequester: FocusRequester,
    focusManager: FocusManager,
    context: Context,
    passwordFocusRequester: FocusRequester,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        // Wider layouts center the form, narrow ones keep it at the top
        contentAlignment = if (LocalLayoutType.current >= LayoutType.MEDIUM) {
            Alignment.Center
        } else {
            Alignment.TopCenter
        },
    ) {
        // Width stays between 270 and 350 dp, and the 24 dp side padding sits inside the scroll
        // container, so at the 350 dp maximum the fields get 302 dp. Content taller than the
        // screen scrolls instead of being cut off.
        Column(
            modifier = Modifier
                .widthIn(
                    min = 270.dp, max = 350.dp,
                )
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))

            // Autofilled email text is stored and checked against emailValidatePattern in the same
            // step, so a filled value never keeps the old validity flag.
            Autofill(
                autofillTypes = listOf(AutofillType.Username),
                onFill = { text ->
                    emailTextState.value = text
                    // An empty fill is invalid without running the pattern.
                    emailValidState.value = text.isNotEmpty() && emailValidatePattern.matches(text)
                },
                content = { node ->
                    EmailFieldContent(emailTextState, emailFocusRequester, focusManager, emailValidatePattern, context, emailValidState).Content(node)
                },
            )

            Spacer(Modifier.height(12.dp))

            Autofill(
                autofillTypes = listOf(AutofillType.Password),
                onFill = remember(passwordTextState, passwordValidState) {
                    // The password callback is remembered with both password states as keys. The
                    // same StateUpdateCallback instance is reused across recompositions and
                    // rebuilt only when either state object is replaced. Both states are cast to
                    // MutableState<Any?> to fit its parameters.
                    StateUpdateCallback(passwordTextState as MutableState<Any?>, passwordValidState as MutableState<Any?>, 7)
                },
                content = { node ->
                    PasswordFieldContent(passwordTextState, passwordFocusRequester, focusManager, onSignInClick, context, passwordValidState).Content(node)
                }
            )

            Spacer(Modifier.height(24.dp))

            // The button carries signInFocusRequester so focus can be moved onto it from
            // elsewhere. Pressing it runs the same onSignInClick that the password field receives.
            FilledTonalButton(
                onClick = onSignInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(signInFocusRequester),
                content = { Text(stringResource(R.string.signin_email_title)) },
            )

            Spacer(Modifier.height(24.dp))

            // Navigation to sign-up and to password reset is left entirely to the caller's
            // lambdas.
            TextButton(
                onClick = signUpScreen,
                content = { Text(stringResource(R.string.sign_up)) },
            )

            TextButton(
                onClick = forgotPasswordScreen,
                content = { Text(stringResource(R.string.reset_password_title)) },
            )

            Spacer(Modifier.height(16.dp))
        }
    }
}
