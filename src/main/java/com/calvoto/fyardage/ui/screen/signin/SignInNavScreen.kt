/*
 * Builds the sign-in area and its text field. SignInNavScreen reads the root view model, root
 * navigation controller and context from composition locals. It then creates a nested navigation
 * controller and exposes it through LocalSignInNavController while SignInNavContent draws the
 * content. SignInTextField is a single-line field that colors its text by focus and content and
 * moves focus on Go or Next. It runs the optional validator on every edit and on focus loss,
 * keeping the answer in an error-message state that its decoration layout reads.
 */
package com.calvoto.fyardage.ui.screen.signin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.VisualTransformation
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.signin.textfield.FocusDownOnActionLambda
import app.signin.textfield.FocusDownOnNextLambda
import app.signin.textfield.IgnoreStringLambda
import app.signin.textfield.EnterKeyHandler
import app.signin.textfield.NullResultLambda
import app.signin.textfield.SignInNavContent
import app.signin.textfield.SignInTextFieldLayout
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

/**
 * Outside a provider, readers get whatever NullResultLambda.instance() returns, cast to the
 * nullable type, so code reading current must cope with no controller.
 */
val LocalSignInNavController = compositionLocalOf<NavHostController?>(defaultFactory = { NullResultLambda.instance() as NavHostController? })

@Composable
fun SignInNavScreen() {
    val vm: RootViewModel = LocalRootViewModel.current
    val rootNav: NavHostController = LocalRootNavController.current
    val context = LocalContext.current
    vm.authResult
    // rememberNavController keeps the same nested controller across recompositions, so the back
    // stack of the sign-in flow survives redraws.
    val nestedNavController = rememberNavController()

    // Only composables called inside this block see the nested controller; elsewhere the default
    // above applies.
    CompositionLocalProvider(LocalSignInNavController provides nestedNavController) {
        SignInNavContent(vm, context, rootNav)
    }
}

@Composable
fun SignInTextField(
    value: String,
    onValueChange: (String) -> Unit,
    thisFocusRequester: FocusRequester,
    focusManager: FocusManager,
    keyboardOptions: KeyboardOptions,
    label: String,
    transformation: VisualTransformation = VisualTransformation.None,
    validator: ((String) -> String?)? = { IgnoreStringLambda.instance(it) as String? },
    onImeActionComplete: (() -> Unit)? = null,
    onFocusChange: (() -> Unit)? = null
) {
    // Both states are remembered per field, and the error starts as null, so no message shows
    // before the first edit or the first focus loss.
    val isFocused = remember { mutableStateOf(false) }
    val errorMessageState = remember { mutableStateOf<String?>(null) }

    val errorColor = MaterialTheme.colorScheme.error
    // Focus is checked first: a focused field is white even when empty, an unfocused field holding
    // "a" is light gray, and an unfocused empty field is gray.
    val textColorValue = when {
        isFocused.value -> Color.White
        value.isNotEmpty() -> Color.LightGray
        else -> Color.Gray
    }

    val textStyle = LocalTextStyle.current.copy(color = textColorValue)
    val cursorBrush = SolidColor(Color.White)

    // onPreviewKeyEvent sees key events before the text field does, so EnterKeyHandler can act on
    // Enter with the completion callback and focus manager.
    val modifier = Modifier
        .fillMaxWidth()
        .focusRequester(thisFocusRequester)
        .onPreviewKeyEvent(EnterKeyHandler(onImeActionComplete, focusManager))

    // The text is one of the remember keys, so the handler is rebuilt on each edit; without it,
    // focus loss would validate the text captured when the handler was first made.
    val onFocusChangedHandler: (FocusState) -> Unit = remember(isFocused, errorMessageState, validator, value, onFocusChange) {
        { focusState ->
            isFocused.value = focusState.isFocused
            // On focus loss the field's text is checked again; on focus gain the optional callback runs.
            if (!isFocused.value) errorMessageState.value = validator?.invoke(value)
            else onFocusChange?.invoke()
        }
    }

    val finalModifier = modifier.onFocusChanged(onFocusChangedHandler)

    // Go and Next both move focus onward; other IME actions get no handler here.
    val keyboardActionsData = KeyboardActions(
        onGo = FocusDownOnActionLambda(focusManager),
        onNext = FocusDownOnNextLambda(focusManager)
    )

    // The text is not a key here because each edit passes it in as the argument.
    val onValueChangeWrapped = remember(errorMessageState, validator, onValueChange) {
        { text: String ->
            // The message shown is the validator's answer to the text as typed.
            errorMessageState.value = validator?.invoke(text)
            // The error is set before the new text is forwarded, so the message and the parent's
            // value change in the same pass.
            onValueChange(text)
        }
    }

    BasicTextField(
        value = value,
        onValueChange = onValueChangeWrapped,
        modifier = finalModifier,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActionsData,
        singleLine = true,
        visualTransformation = transformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            SignInTextFieldLayout(
                focusState = isFocused,
                text = value,
                errorColor = errorColor,
                label = label,
                changedFlags = 0,
                errorMessageState = errorMessageState,
            )(innerTextField)
        }
    )
}
