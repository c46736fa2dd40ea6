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
import app.callbacks.SwitchLambda
import app.ui.forgotpw.EmailSubmitAction
import forgotpw.ForgotPasswordComposables
import app.ui.forgotpw.ForgotPasswordContent
import app.ui.forgotpw.ForgotPasswordEffect
import app.ui.forgotpw.ForgotPasswordEmptyCallback
import app.ui.forgotpw.ForgotPasswordEmptyHandler
import app.ui.forgotpw.StateInitializer
import app.ui.permission.RootNavActions
import uicommon.consumeViewModel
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
    val rootViewModel = consumeViewModel<RootViewModel>()
    // Fails with a NullPointerException if the screen is composed outside the sign-in host that
    // provides this nav controller.
    val rootNavController = LocalSignInNavController.current!!
    // Throws IllegalStateException with this message when no owner is in scope, rather than
    // creating an unscoped view model.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(viewModelStoreOwner)
    // Scoped to the same owner the extras come from, so the instance survives recomposition for as
    // long as that owner lives.
    val viewModel =
        koinViewModel<ForgotPasswordViewModel>(viewModelStoreOwner = viewModelStoreOwner, extras = extras)
    // Remembered so one cutter instance is shared by every recomposition.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    // 비밀번호 재설정 요청 결과 처리
    LaunchedEffect(viewModel.result) {
        ForgotPasswordEffect(
            forgotPasswordViewModel = viewModel,
            rootViewModel = rootViewModel,
            rootNavController = rootNavController
        )
    }

    ForgotPasswordUI(
        onValidEmail = SwitchLambda(
            28,
            multipleEventsCutter = multipleEventsCutter,
            rootViewModel = rootViewModel,
            viewModel = viewModel
        ), onBack = RootNavActions(rootNavController, 3)
    )
}

@Composable
fun ForgotPasswordUI(
    onValidEmail: (String) -> Unit = ForgotPasswordEmptyHandler,
    onBack: () -> Unit = ForgotPasswordEmptyCallback,
) {
    val scrollState = rememberScrollState(0)
    // Saveable, so typed text and button state survive configuration changes.
    var emailState = rememberSaveable { StateInitializer.getEmailState() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val emailFocus = remember { FocusRequester() }
    val nextFocus = remember { FocusRequester() }

    val enableNextBtnState = rememberSaveable { StateInitializer.getEnableNextBtnState() }

    val emailPattern = "^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$".toRegex()

    val onEmailComplete = EmailSubmitAction(
        onValidEmail = onValidEmail,
        enableNextBtnState = enableNextBtnState,
        emailState = emailState,
        focusManager = focusManager
    )

    ScaffoldDefaultUI(
        backHandling = true, ForgotPasswordComposables.topBar,
        onBackBtnClick = onBack, topBarBackgroundColor = Color.Transparent,
        scaffoldBackgroundColor = Color.Transparent,
        content = ForgotPasswordContent(
            scrollState = scrollState,
            emailFocus = emailFocus,
            emailState = emailState,
            focusManager = focusManager,
            onEmailComplete = onEmailComplete,
            nextFocus = nextFocus,
            emailPattern = emailPattern,
            context = context,
            enableNextBtnState = enableNextBtnState
        )
    )
}

@Composable
@MultipleScreenSizePreview
fun ForgotPasswordPreview() {
    GolfGPSTheme {
        // Default no-op handlers let the preview render without any view model.
        ForgotPasswordUI()
    }
}
