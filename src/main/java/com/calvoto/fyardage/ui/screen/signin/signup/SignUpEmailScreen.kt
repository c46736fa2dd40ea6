/*
 * Shows the email sign-up form and connects it to the app. SignUpEmailScreen reads the root view
 * model and the sign-in nav controller from composition locals and hands SignUpEmailUI its submit
 * and back callbacks. SignUpEmailUI owns the form state: field texts, the terms choice, per-field
 * validity flags and focus requesters. It builds the regexes and the submit action and passes them
 * into SignUpEmailContent inside a transparent scaffold. The same MutableState objects go to both
 * SubmitClickAction and SignUpEmailContent, so whatever the content writes is what the submit
 * action reads.
 */
package com.calvoto.fyardage.ui.screen.signin.signup

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import app.screen.updates.SignUpEmailContent
import app.screen.updates.SubmitClickAction
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.RootViewModel

@Composable
fun SignUpEmailScreen() {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    // The !! throws if no sign-in nav controller is provided, so this screen only works when
    // composed under that provider.
    val navController = LocalSignInNavController.current!!

    // Submitting signs the account up on the server (the confirmation was checked by the form);
    // the login outcome collector routes on. Going back pops the sign-in stack.
    SignUpEmailUI(
        onSubmit = { email, password, _ ->
            rootViewModel.signUpEmail(email, password)
        },
        onNavigateBack = {
            navController.popBackStack()
        }
    )
}

/**
 * The default no-op callbacks let the form be composed on its own, with submit and back doing
 * nothing.
 */
@Composable
fun SignUpEmailUI(
    onSubmit: (String, String, String) -> Unit = {_, _, _ -> },
    onNavigateBack: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Plain remember keeps the same requester instance across recompositions, but the requesters
    // are not saved across recreation as the texts below are.
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    val confirmPasswordFocusRequester = remember { FocusRequester() }
    val submitFocusRequester = remember { FocusRequester() }
    val termsFocusRequester = remember { FocusRequester() }
    // rememberSaveable keeps the texts, the terms choice and the flags through configuration
    // changes, so a rotation neither clears the form nor resets validity.
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }
    val acceptTerms = rememberSaveable { mutableStateOf(false) }
    val emailPattern = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
    // Neither pattern is anchored, so one digit, or one ASCII letter, anywhere in the text is
    // enough for a match.
    val hasDigit = Regex("\\d")
    val isValidPassword = Regex("[a-zA-Z]")

    // Each flag is true when its field's check passed; all three and the terms allow submission.
    val isEmailValid = rememberSaveable { mutableStateOf(false) }
    // Because the flags start false, an untouched form cannot be submitted until they are set
    // true.
    val isPasswordValid = rememberSaveable { mutableStateOf(false) }
    val isConfirmPasswordValid = rememberSaveable { mutableStateOf(false) }

    // Submits only when every field is valid and the terms are accepted, else tells which is not
    val submitClick = SubmitClickAction(
        focusManager, onSubmit, isEmailValid, isPasswordValid, isConfirmPasswordValid, acceptTerms,
        email, password, confirmPassword,
    )

    // Both container colors are transparent, so whatever lies behind the scaffold shows through,
    // and the scaffold's back action calls onNavigateBack.
    ScaffoldDefaultUI(
        visible = true,
        title = ComposableSingletonsSignUpEmailScreen.titleText,
        containerColor = Color.Transparent,
        topBarContainerColor = Color.Transparent,
        onNavigate = onNavigateBack
    ) {
        // A constant key runs this once. It stands in the scaffold's body, which is composed at
        // layout, so the email requester is already attached.
        LaunchedEffect(true) {
            emailFocusRequester.requestFocus()
        }
        // The scaffold passes its padding as the lambda parameter `it`, which is forwarded as
        // innerPadding. The letter regex is passed as passwordRegex and the digit regex as
        // confirmPasswordRegex.
        SignUpEmailContent(
            innerPadding = it,
            scrollState = scrollState,
            emailFocusRequester = emailFocusRequester,
            focusManager = focusManager,
            passwordFocusRequester = passwordFocusRequester,
            confirmPasswordFocusRequester = confirmPasswordFocusRequester,
            onSubmitAction = submitClick,
            termsFocusRequester = termsFocusRequester,
            emailRegex = emailPattern,
            context = context,
            passwordRegex = isValidPassword,
            confirmPasswordRegex = hasDigit,
            submitButtonFocusRequester = submitFocusRequester,
            emailValue = email,
            passwordValue = password,
            confirmPasswordValue = confirmPassword,
            termsAcceptedState = acceptTerms,
            emailValidState = isEmailValid,
            passwordValidState = isPasswordValid,
            confirmPasswordValidState = isConfirmPasswordValid,
        )
    }
}

@MultipleScreenSizePreview
@Composable
fun SignUpPreview() {
    // The previewContent lambda is held once in the object and wrapped in GolfGPSTheme, so no new
    // lambda is created for each preview call.
    GolfGPSTheme(content = ComposableSingletonsSignUpEmailScreen.previewContent)
}
