/*
 * Draws the sign-up form as one scrolling column of email, password and confirm-password fields, a
 * terms toggle row and a submit button, with every value, validity flag and focus requester owned
 * by the caller. Each field writes its text straight back into its MutableState and runs a
 * validator that returns the message to show and also sets a validity flag. Those flags and
 * termsAcceptedState are what a SubmitClickAction checks before submitting. The one onSubmitAction
 * is given both to the confirm field and to the button, so either route submits the same way.
 */
package app.screen.updates

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.signin.SignInTextField
import com.calvoto.fyardage.ui.screen.signin.signup.ComposableSingletonsSignUpEmailScreen

import app.signin.compose.EmailValidator
import com.calvoto.fyardage.R

/**
 * Nothing is remembered here: every state and focus requester comes from the caller, which must
 * keep them across recompositions, and within this function the two password flags are written
 * only from inside the validators below.
 */
@Composable
fun SignUpEmailContent(
    innerPadding: PaddingValues,
    scrollState: ScrollState,
    emailValue: MutableState<String>,
    emailFocusRequester: FocusRequester,
    focusManager: FocusManager,
    passwordValue: MutableState<String>,
    passwordFocusRequester: FocusRequester,
    confirmPasswordValue: MutableState<String>,
    confirmPasswordFocusRequester: FocusRequester,
    onSubmitAction: SubmitClickAction,
    termsAcceptedState: MutableState<Boolean>,
    submitButtonFocusRequester: FocusRequester,
    emailRegex: Regex,
    context: Context,
    emailValidState: MutableState<Boolean>,
    passwordRegex: Regex,
    confirmPasswordRegex: Regex,
    passwordValidState: MutableState<Boolean>,
    confirmPasswordValidState: MutableState<Boolean>,
    termsFocusRequester: FocusRequester
) {
    // Medium and larger layouts center the form, smaller ones pin it to the top
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        contentAlignment = if (LocalLayoutType.current >= LayoutType.MEDIUM) Alignment.Center else Alignment.TopCenter,
    ) {
        // Width is held to 270–350dp so the form stays readable when the centred box is wide.
        // Padding sits inside the scroll, so it scrolls with the fields.
        Column(
            modifier = Modifier
                .widthIn(270.dp, 350.dp)
                .verticalScroll(scrollState)
                .padding(24.dp, 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The email check is an EmailValidator built from the regex, context and
            // emailValidState, while both password checks are inline lambdas; its message and flag
            // handling live in that class.
            SignInTextField(
                emailValue.value,
                { emailValue.value = it },
                emailFocusRequester,
                focusManager,
                KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                stringResource(R.string.signup_email_hint),
                validator = EmailValidator(emailRegex, context, emailValidState, 2),
            )
            Spacer(Modifier.height(12.dp))
            // The password check is given the letter and digit patterns, together with
            // passwordValidState.
            SignInTextField(
                passwordValue.value,
                { passwordValue.value = it },
                passwordFocusRequester,
                focusManager,
                KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
                stringResource(R.string.signup_password_label),
                PasswordVisualTransformation(),
                { value ->
                    // The flag is cleared first and set again only when every check passes; only
                    // the first failure's message is returned, and empty input shows none.
                    passwordValidState.value = false
                    // Checks run in order and stop at the first hit, so a 7-character value
                    // reports too short before either pattern is tried, even if it would match
                    // both.
                    when {
                        value.isEmpty() -> null
                        value.length < 8 -> context.getString(R.string.msg_password_too_short)
                        // passwordRegex backs the need-a-letter message; a match anywhere in the
                        // value is enough, since containsMatchIn does not require the whole string
                        // to match.
                        !passwordRegex.containsMatchIn(value) -> context.getString(R.string.msg_password_need_alphabet)
                        // confirmPasswordRegex is applied to the password itself here and backs
                        // the need-a-number message; the confirm field's check does not use it.
                        !confirmPasswordRegex.containsMatchIn(value) -> context.getString(R.string.msg_password_need_number)
                        else -> {
                            passwordValidState.value = true
                            null
                        }
                    }
                },
            )
            Spacer(Modifier.height(12.dp))
            // The confirm check reads the passwordValue state itself, so it compares with the
            // current password. Only this last field receives onSubmitAction.
            SignInTextField(
                confirmPasswordValue.value,
                { confirmPasswordValue.value = it },
                confirmPasswordFocusRequester,
                focusManager,
                KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
                stringResource(R.string.signup_password_confirm_hint),
                PasswordVisualTransformation(),
                { value ->
                    // An empty value marks the passwords unmatched but shows no message.
                    confirmPasswordValidState.value = value.isNotEmpty() && value == passwordValue.value
                    // Example: password abc12345 with confirm abc1234 gives the mismatch message
                    // and a false flag; once the two are equal the message is null and the flag
                    // true.
                    if (value.isNotEmpty() && value != passwordValue.value) context.getString(R.string.signup_password_mismatch) else null
                },
                onSubmitAction,
            )
            Spacer(Modifier.height(18.dp))
            // toggleable sits on the whole row, so tapping the label text also flips
            // termsAcceptedState.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(value = termsAcceptedState.value, onValueChange = { termsAcceptedState.value = it }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox may be smaller than the minimum touch target inside the toggleable row
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // The checkbox gets the terms state plus its own and the submit button's focus
                    // requesters; the button below attaches submitButtonFocusRequester, so that
                    // requester has a target.
                    SignUpCheckboxContent(termsFocusRequester, termsAcceptedState, submitButtonFocusRequester)
                }
                Spacer(Modifier.width(16.dp))
                Text(stringResource(R.string.signup_agree_terms))
            }
            Spacer(Modifier.height(4.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // A fixed 52dp gap indents the description; it is not measured from the row above,
                // so resizing the checkbox or the 16dp spacer means adjusting it by hand.
                Spacer(Modifier.width(52.dp))
                Text(stringResource(R.string.signup_agree_terms_desc), style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(24.dp))
            // Same onSubmitAction instance as the one given to the confirm field, so the button
            // and that field share one submit path.
            FilledTonalButton(
                onClick = onSubmitAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(submitButtonFocusRequester),
                content = ComposableSingletonsSignUpEmailScreen.submitButtonText,
            )
        }
    }
}
