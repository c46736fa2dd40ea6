/*
 * Shows a password-reset screen where the user types an email and asks for a reset mail.
 * ForgotPasswordScreen connects the shared root view model, the sign-in nav controller and a
 * Koin-created ForgotPasswordViewModel to ForgotPasswordUI. ForgotPasswordUI holds the email text
 * and its validity flag and passes them to ForgotPasswordContent. A valid submission turns on the
 * root loading flag and calls requestResetPassword. The observed result then clears loading, shows
 * a toast and, on success, pops back to the previous sign-in screen.
 */
package com.calvoto.fyardage.ui.screen.signin.email.forgotpw

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import app.ui.forgotpw.EmailSubmitAction
import app.ui.forgotpw.ForgotPasswordContent
import app.ui.permission.RootNavActions
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.ForgotPasswordViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel

@Composable
fun ForgotPasswordScreen() {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    // The !! means this screen must be composed under a provider of LocalSignInNavController, or
    // composition throws.
    val signInNavController = LocalSignInNavController.current!!
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(viewModelStoreOwner)
    // The view model is scoped to the current ViewModelStoreOwner, so recompositions get the same
    // instance and its result state persists.
    val viewModel =
        koinViewModel<ForgotPasswordViewModel>(viewModelStoreOwner = viewModelStoreOwner, extras = extras)
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    // 비밀번호 재설정 요청 결과 처리
    LaunchedEffect(viewModel.result) {
        // 1: the mail was sent, and the screen closes; 2: the request failed. 0 is no answer yet.
        snapshotFlow { viewModel.result.intValue }.collect { result ->
            rootViewModel.isLoading.value = false
            // Loading is cleared for every emitted value, including the initial 0 that
            // snapshotFlow emits first, which then matches no branch.
            when (result) {
                1 -> {
                    App.showToast(R.string.reset_password_mail_sent)
                    signInNavController.popBackStack()
                }
                2 -> App.showToast(R.string.reset_password_fail_toast)
            }
        }
    }

    ForgotPasswordUI(
        onValidEmail = { email ->
            multipleEventsCutter.processEvent {
                // Loading is set before the request so that the result observer above can clear it
                // once result changes.
                rootViewModel.isLoading.value = true
                viewModel.requestResetPassword(email)
            }
        },
        onBack = RootNavActions(signInNavController, 3)
    )
}

@Composable
fun ForgotPasswordUI(
    onValidEmail: (String) -> Unit = {},
    onBack: () -> Unit = {},
) {
    val scrollState = rememberScrollState(0)
    var emailState = rememberSaveable { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val emailFocus = remember { FocusRequester() }
    val nextFocus = remember { FocusRequester() }

    // EmailSubmitAction and ForgotPasswordContent both get this flag, as they do emailState, and
    // both are saveable, so the typed email and its validity survive configuration changes.
    val enableNextBtnState = rememberSaveable { mutableStateOf(false) }

    val emailPattern = "^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$".toRegex()

    val onEmailComplete = EmailSubmitAction(
        onValidEmail = onValidEmail,
        isEmailValid = enableNextBtnState,
        emailState = emailState,
        focusManager = focusManager
    )

    // ForgotPasswordContent(...) returns something callable, which is invoked with the scaffold
    // padding inside the content lambda.
    ScaffoldDefaultUI(
        title = { Text(stringResource(R.string.reset_password_title)) },
        onNavigate = onBack, topBarContainerColor = Color.Transparent,
        containerColor = Color.Transparent,
        content = { padding ->
            ForgotPasswordContent(
                scrollState = scrollState,
                emailFocusRequester = emailFocus,
                emailState = emailState,
                focusManager = focusManager,
                onSubmit = onEmailComplete,
                submitFocusRequester = nextFocus,
                emailRegex = emailPattern,
                context = context,
                isEmailValid = enableNextBtnState
            )(padding)
        }
    )
}

@Composable
@MultipleScreenSizePreview
fun ForgotPasswordPreview() {
    GolfGPSTheme {
        // Called with the default no-op callbacks, so submit and back do nothing in the preview.
        ForgotPasswordUI()
    }
}
