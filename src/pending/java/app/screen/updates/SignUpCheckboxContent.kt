package app.screen.updates

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent

import com.calvoto.fyardage.ui.screen.signin.signup.isChecked

/**
 * focusRequester lets an earlier field move focus onto this box.
 */
class SignUpCheckboxContent(
    val focusRequester: FocusRequester,
    val checkedState: MutableState<Any?>,
    val nextFocusRequester: FocusRequester
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A preview handler sees keys before the Checkbox does, so Space and Enter check it and
        // move focus to nextFocusRequester.
        val modifier = Modifier
            .focusRequester(focusRequester)
            .onPreviewKeyEvent(
                remember(checkedState, nextFocusRequester) {
                    KeyEnterFocusLambda(
                        nextFocusRequester,
                        checkedState
                    )
                }
            )
        val isChecked: Boolean = checkedState.isChecked()
        val colors = CheckboxDefaults.colors(
            checkedColor = Color.White,
            uncheckedColor = Color.LightGray,
            checkmarkColor = Color.Black
        )
        Checkbox(
            checked = isChecked,
            onCheckedChange = remember(checkedState) { StateUpdateLambda(checkedState, 3) },
            modifier = modifier,
            colors = colors
        )
    }
}
