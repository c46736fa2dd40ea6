/*
 * Builds the email sign-in screen and wires its button callbacks to the root view model and the
 * sign-in nav controller. SignInEmailScreen passes every callback through one shared event cutter
 * before it signs in, goes back or navigates. SignInEmailUI owns the field text, validity flags
 * and focus requesters, and hands them to SignInEmailContent. Autofill is a helper that links a
 * focused composable to the platform autofill service.
 */
package com.calvoto.fyardage.ui.screen.signin.email

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.signin.compose.ForgotPasswordNavigation
import app.signin.compose.SignInClickHandler
import app.signin.compose.SignInEmailComposables
import app.signin.compose.SignInEmailContent
import com.calvoto.fyardage.ui.navigation.SignInNav
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlin.text.Regex

/**
 * The default no-op lambdas let the preview render without a view model or nav controller.
 */
@MultipleScreenSizePreview
@Composable
fun SignInEmailPreview() {
    GolfGPSTheme {
        SignInEmailUI()
    }
}

@Composable
fun SignInEmailScreen() {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    // The non-null assertion throws if this screen is composed outside a provider of the sign-in
    // nav controller.
    val navController = LocalSignInNavController.current!!
    // Remembered so all callbacks below share one cutter across recompositions.
    val eventCutter = remember { MultipleEventsCutter.get() }

    SignInEmailUI(
        signInClicked = { email, password ->
            eventCutter.processEvent {
                // Signing in is delegated to the root view model, and this screen does no
                // navigation after it.
                rootViewModel.signInEmail(email, password)
            }
        },
        backClicked = {
            eventCutter.processEvent {
                navController.popBackStack()
            }
        },
        signUpClicked = {
            eventCutter.processEvent {
                navController.navigate(SignInNav.SignUpEmail.route)
            }
        },
        forgotPasswordClicked = {
            eventCutter.processEvent {
                // The forgot-password route is built by ForgotPasswordNavigation around the same
                // controller used for back and sign-up.
                ForgotPasswordNavigation(navController).navigate()
            }
        }
    )
}

@Composable
fun SignInEmailUI(
    signInClicked: (String, String) -> Unit = { _, _ -> },
    signUpClicked: () -> Unit = {},
    backClicked: () -> Unit = {},
    forgotPasswordClicked: () -> Unit = {}
) {
    // Requester
    val focusRequesterEmail = remember { FocusRequester() }
    // Each requester is remembered so focus targets keep their identity across recompositions.
    val focusRequesterPassword = remember { FocusRequester() }
    val focusRequesterButton = remember { FocusRequester() }

    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Email
    val email = rememberSaveable { mutableStateOf("") }

    val pattern = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")

    // Password
    val password = rememberSaveable { mutableStateOf("") }

    // Validity flags of the two fields
    val isEmailValid = rememberSaveable { mutableStateOf(false) }
    // Both flags start false, so empty fields count as invalid until they are checked.
    val isPasswordValid = rememberSaveable { mutableStateOf(false) }

    // Etc values
    // Focus is cleared first so the keyboard closes even when the sign-in is refused.
    val onSignIn = SignInClickHandler(focusManager, signInClicked, isEmailValid, isPasswordValid, email, password)

    // The transparent bar and container colors let whatever is behind the scaffold show through.
    ScaffoldDefaultUI(
        title = SignInEmailComposables.stringLambda,
        onNavigate = backClicked,
        topBarContainerColor = Color.Transparent,
        containerColor = Color.Transparent,
    ) { padding ->
        // In the scaffold's body, which is composed at layout: the email requester is attached first
        LaunchedEffect(true) {
            // The constant key runs this effect once on entering composition, not on each
            // recomposition.
            focusRequesterEmail.requestFocus()
        }
        // Text and validity are passed as MutableState pairs, one pair per field, with a requester
        // for each field and for the button.
        SignInEmailContent(
            padding = padding,
            scrollState = scrollState,
            passwordTextState = password,
            passwordValidState = isPasswordValid,
            onSignInClick = onSignIn,
            signInFocusRequester = focusRequesterButton,
            signUpScreen = signUpClicked,
            forgotPasswordScreen = forgotPasswordClicked,
            emailValidatePattern = pattern,
            emailTextState = email,
            emailValidState = isEmailValid,
            emailFocusRequester = focusRequesterEmail,
            focusManager = focusManager,
            context = context,
            passwordFocusRequester = focusRequesterPassword,
        )
    }
}

// Registers an autofill node for the wrapped content and requests autofill while it has focus
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun Autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
    content: @Composable (AutofillNode) -> Unit
) {
    val autofillNode = AutofillNode(onFill = onFill, autofillTypes = autofillTypes)
    val autofill = LocalAutofill.current
    // Adding the node to the tree lets the autofill service find it when a fill arrives.
    LocalAutofillTree.current += autofillNode

    Box(
        Modifier
            .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
            .onFocusChanged { focusState ->
                autofill?.run {
                    if (focusState.isFocused) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
    ) {
        // The node is passed down so the content can refer to the node it is wrapped in.
        content(autofillNode)
    }
}
