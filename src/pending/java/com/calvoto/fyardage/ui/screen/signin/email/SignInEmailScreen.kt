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
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlin.text.Regex

@MultipleScreenSizePreview
@Composable
fun SignInEmailPreview() {
    GolfGPSTheme {
        SignInEmailUI()
    }
}

@Composable
fun SignInEmailScreen() {
    val rootViewModel: RootViewModel = hiltViewModel()
    // Throws if no LocalSignInNavController is provided, so this screen must be composed inside
    // the sign-in navigation host.
    val navController = LocalSignInNavController.current!!
    // Remembered so all three callbacks below share one cutter across recompositions.
    val eventCutter = remember { MultipleEventsCutter.get() }

    SignInEmailUI(
        signInClicked = { email, password ->
            eventCutter.processEvent {
                rootViewModel.signInWithEmail(email, password)
            }
        },
        backClicked = {
            eventCutter.processEvent {
                navController.popBackStack()
            }
        },
        signUpClicked = {
            eventCutter.processEvent {
                // The route string must match a destination registered in the sign-in nav graph.
                navController.navigate("signup")
            }
        }
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignInEmailUI(
    signInClicked: (String, String) -> Unit = { _, _ -> },
    signUpClicked: () -> Unit = {},
    backClicked: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Requester
    val focusRequesterEmail = remember { FocusRequester() }
    val focusRequesterPassword = remember { FocusRequester() }
    val focusRequesterButton = remember { FocusRequester() }

    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Email
    var email by rememberSaveable { mutableStateOf("") }

    val pattern = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")

    // Password
    var password by rememberSaveable { mutableStateOf("") }

    // Error flag
    var isEmailInputError by rememberSaveable { mutableStateOf(false) }
    var nextBtnEnable by rememberSaveable { mutableStateOf(false) }

    // Etc values
    LaunchedEffect(true) {
        focusRequesterEmail.requestFocus()
    }

    // Focus is cleared first so the keyboard closes even when the sign-in is not forwarded because
    // the email is invalid or the button is disabled.
    val onSignIn: () -> Unit = {
        focusManager.clearFocus()
        if (!isEmailInputError && nextBtnEnable) {
            signInClicked(email, password)
        }
    }

    ScaffoldDefaultUI(
        isContentInBox = true,
        topAppbarView = { SignInEmailTopBarView() },
        onBackPressed = backClicked,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent
    ) {
        // Username is the outer node and password the inner one; both nodes go down to the
        // content, and fills write straight into the saveable field state.
        Autofill(
            autofillTypes = listOf(AutofillType.Username),
            onFill = { email = it }
        ) { emailAutofillNode ->
            Autofill(
                autofillTypes = listOf(AutofillType.Password),
                onFill = { password = it }
            ) { passwordAutofillNode ->
                SignInEmailContent(
                    scrollState = scrollState,
                    password = password,
                    onPasswordChange = { password = it },
                    nextBtnEnable = nextBtnEnable,
                    onNextBtnEnableChange = { nextBtnEnable = it },
                    onSignIn = onSignIn,
                    focusRequesterButton = focusRequesterButton,
                    signUpClicked = signUpClicked,
                    pattern = pattern,
                    email = email,
                    onEmailChange = { email = it },
                    isEmailInputError = isEmailInputError,
                    onEmailInputErrorChange = { isEmailInputError = it },
                    focusRequesterEmail = focusRequesterEmail,
                    focusManager = focusManager,
                    context = context,
                    focusRequesterPassword = focusRequesterPassword,
                    emailAutofillNode = emailAutofillNode,
                    passwordAutofillNode = passwordAutofillNode
                )
            }
        }
    }
}

// Registers an autofill node for the wrapped content and requests autofill while it has focus
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun Autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
    content: @Composable (AutofillNode) -> Unit
) {
    // A new node is built and added to the tree on each composition of this function.
    val autofillNode = AutofillNode(onFill = onFill, autofillTypes = autofillTypes)
    val autofill = LocalAutofill.current
    LocalAutofillTree.current += autofillNode

    Box(
        Modifier
            .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
            .onFocusChanged { focusState ->
                autofill?.run {
                    if (focusState.isFocused) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        // Cancelling on focus loss closes any pending suggestions for this field.
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
    ) {
        content(autofillNode)
    }
}
