/*
 * Renders one editable dialog row: an optional red error label above a single-line text field. The
 * field's value, error, focus and highlight all come from the MutableState objects passed in.
 * Edits go to a remembered TextChangeLambda built from valueState, errorState and onValueChange.
 * Focus changes go to a remembered ColumnLayoutHelper focus handler. The underline is drawn by
 * DialogRowDecoratorLambda, which shares focusedState, so focus, text colour and underline colour
 * all follow one state.
 */
package config.ui.compose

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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.layout.ColumnLayoutHelper
import app.ui.text.TextChangeLambda
import com.calvoto.fyardage.ui.screen.main.config.dialogRowErrorText
import com.calvoto.fyardage.ui.screen.main.config.dialogRowValue
import com.calvoto.fyardage.ui.screen.main.config.isDialogRowHighlighted

/**
 * focusRequester is attached to the field so requestFocusSuspend can target it. focusedState is
 * read for the text colour and the underline, and is passed to the focus-change handler.
 */
class DialogRowContentLambda(
    val focusRequester: FocusRequester,
    val focusedState: MutableState<Boolean>,
    val keyboardType: KeyboardType,
    val valueState: MutableState<String>,
    val errorState: MutableState<String?>,
    val onValueChange: (String) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            // The label and its 4 dp spacer appear only when dialogRowErrorText returns non-null;
            // otherwise the column starts directly with the text field.
            dialogRowErrorText(errorState)?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.Red)
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The value is read through dialogRowValue on each composition. The text is white when
            // isDialogRowHighlighted holds for focusedState and light grey otherwise.
            // decorationBox wraps the inner field in the underlined box.
            BasicTextField(
                value = dialogRowValue(valueState),
                onValueChange = remember(valueState, errorState, onValueChange) {
                    // remember, keyed on the three inputs, reuses one TextChangeLambda across
                    // recompositions. It builds a new one only when a state object or the callback
                    // instance is replaced.
                    TextChangeLambda(1, valueState, errorState, onValueChange)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged(remember(focusedState) { ColumnLayoutHelper.focusChangeHandler(focusedState, 11) }),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = if (isDialogRowHighlighted(focusedState))
                        Color.White
                    else
                        Color.LightGray
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                cursorBrush = SolidColor(Color.White),
                decorationBox = DialogRowDecoratorLambda(focusedState)
            )
        }
    }
}
