/*
 * Renders the body of a handicap entry dialog: a prompt, a single-line numeric text field with its
 * own underline, and an error line. The caller passes in and owns every piece of state. Typing
 * writes inputText and clears warningVisible. Focus changes write focused, which picks both the
 * text color and the underline color. The caller keeps the FocusRequester and decides when
 * warningVisible becomes true.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.R

@Composable
fun HandicapDialogContent(
    focusRequester: FocusRequester,
    focused: MutableState<Boolean>,
    warningVisible: MutableState<Boolean>,
    inputText: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(text = stringResource(id = R.string.enter_handicap_warning))
        Spacer(modifier = Modifier.height(8.dp))

        // Each edit stores the new text as is, with no filtering. The Number keyboard type is only
        // a hint, so any text can still be typed or pasted. Clearing the warning on every edit
        // means it comes back only when the caller checks the input again.
        BasicTextField(
            value = inputText.value,
            onValueChange = { input ->
                inputText.value = input
                warningVisible.value = false
            },
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = if (focused.value) Color.White else Color.LightGray
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            singleLine = true,
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            // 하단 밑줄 처리
                            drawLine(
                                color = if (focused.value) Color.White else Color.Gray,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = 1.dp.toPx()
                            )
                        }
                        .padding(vertical = 4.dp)
                ) {
                    // The underline is drawn at the Box's full height, which includes the 4 dp
                    // vertical padding, so it sits 4 dp below the text.
                    innerTextField()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { focused.value = it.isFocused }
        )

        // Shown only while warningVisible is true, and hidden again by the next edit.
        if (warningVisible.value) {
            Text(
                text = stringResource(id = R.string.invalid_handicap_warning),
                color = Color.Red,
                fontSize = 10.sp
            )
        }
    }
}
