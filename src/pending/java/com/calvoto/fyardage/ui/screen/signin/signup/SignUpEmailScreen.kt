package com.calvoto.fyardage.ui.screen.signin.signup

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.RootViewModel
import viewmodelutil.sharedViewModel

@Composable
fun SignUpEmailScreen() {
    val rootViewModel = sharedViewModel<RootViewModel>()
    // This throws if no sign-in nav controller is provided above this screen.
    val navController = LocalSignInNavController.current!!

    // Submitting stores all three fields, including the confirmation, in the shared view model;
    // going back pops the sign-in stack.
    SignUpEmailUI(
        onSubmit = { email, password, confirmPassword ->
            rootViewModel.storeSignUpEmailTempData(email, password, confirmPassword)
        },
        onNavigateBack = {
            navController.popBackStack()
        }
    )
}

@Composable
fun SignUpEmailUI(
    onSubmit: (String, String, String) -> Unit = {_, _, _ -> },
    onNavigateBack: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    val confirmPasswordFocusRequester = remember { FocusRequester() }
    val submitFocusRequester = remember { FocusRequester() }
    val termsFocusRequester = remember { FocusRequester() }
    // Saveable state, so the typed text and the checkbox survive recreation of the screen.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    var acceptTerms by rememberSaveable { mutableStateOf(false) }
    val emailPattern = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
    val hasDigit = Regex("\\d")
    val isValidPassword = Regex("[a-zA-Z]")

    // Each flag is true when its error applies, and any true flag blocks submission.
    var dupEmail by rememberSaveable { mutableStateOf(false) }
    var errPassForm by rememberSaveable { mutableStateOf(false) }
    var errPassSame by rememberSaveable { mutableStateOf(false) }

    // Submits only when no input error is flagged and the terms are accepted
    val submitClick: () -> Unit = {
        focusManager.clearFocus()
        if (!dupEmail && !errPassForm && !errPassSame && acceptTerms) {
            // Focus is cleared before the check, so a blocked submit still drops focus.
            onSubmit(email, password, confirmPassword)
        }
    }

    ScaffoldDefaultUI(
        isShowTitle = true,
        title = `ComposableSingletons$SignUpEmailScreenKt`.lambda_1,
        containerColor = Color.Transparent,
        topBarContainerColor = Color.Transparent,
        onBack = onNavigateBack
    ) {
        // The isValid* parameters receive the error flags, so true there means the input is
        // invalid.
        SignUpEmailContent(
            scrollState = scrollState,
            emailFocusRequester = emailFocusRequester,
            focusManager = focusManager,
            passwordFocusRequester = passwordFocusRequester,
            confirmPasswordFocusRequester = confirmPasswordFocusRequester,
            submitClick = submitClick,
            termsFocusRequester = termsFocusRequester,
            emailPattern = emailPattern,
            context = context,
            hasDigit = hasDigit,
            letterPattern = isValidPassword,
            submitFocusRequester = submitFocusRequester,
            email = email,
            onEmailChange = { email = it },
            password = password,
            onPasswordChange = { password = it },
            confirmPassword = confirmPassword,
            onConfirmPasswordChange = { confirmPassword = it },
            acceptTerms = acceptTerms,
            onAcceptTermsChange = { acceptTerms = it },
            isValidEmail = dupEmail,
            onIsValidEmailChange = { dupEmail = it },
            isValidPassword = errPassForm,
            onIsValidPasswordChange = { errPassForm = it },
            isValidConfirmPassword = errPassSame,
            onIsValidConfirmPasswordChange = { errPassSame = it },
        )
    }

    // A constant key runs this once when the screen enters composition. It runs after the content
    // is composed, so the email requester is already attached.
    LaunchedEffect(true) {
        emailFocusRequester.requestFocus()
    }
}

@MultipleScreenSizePreview
@Composable
fun SignUpPreview() {
    GolfGPSTheme(content = `ComposableSingletons$SignUpEmailScreenKt`.lambda_4)
}
