/*
 * Renders a nickname editor as a single-line text field with an error message below it. Edits go
 * through a state-update callback that gets both the nickname and error states. The caller owns
 * all four states and the focus requester, so it can request focus from outside. The text colour
 * follows the focusedState that the field writes itself.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screenlambdas.StateUpdateCallback
import com.calvoto.fyardage.R

@Composable
fun NicknameDialogContent(
    focusRequester: FocusRequester,
    focusedState: MutableState<Boolean>,
    showError: MutableState<Boolean>,
    nicknameState: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(4.dp))

        BasicTextField(
            value = nicknameState.value,
            onValueChange = remember(showError, nicknameState) {
                // remember, keyed on both states, keeps one callback across recompositions and
                // builds a new one only when a different state object is passed. The casts widen
                // both states to the Any? type that the callback takes.
                StateUpdateCallback(showError as MutableState<Any?>, nicknameState as MutableState<Any?>, 2)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                // Writing focus into the shared state recolours the text (white when focused,
                // light grey otherwise), and the same state is passed to the decoration box.
                focusedState.value = it.isFocused
            },
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = if (focusedState.value) Color.White else Color.LightGray
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
            singleLine = true,
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                NicknameFieldDecorator(focusedState, innerTextField)
            }
        )

        // The warning reads the same error state that the callback receives, so it shows and hides
        // with whatever is written there.
        if (showError.value) {
            Text(
                text = stringResource(R.string.invalid_symbols),
                color = Color.Red,
                fontSize = 10.sp
            )
        }
    }
}
