/*
 * Wraps a text field's inner content in a full-width box with a bottom underline. The underline
 * uses orangeDeepColor while the caller's focused state is true and gray otherwise.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.theme.orangeDeepColor

@Composable
fun NicknameFieldDecorator(
    focused: MutableState<Boolean>,
    innerTextField: @Composable () -> Unit
) {
    // The line sits on the box's outer bottom edge, below the 4 dp padding. It is redrawn when
    // focused changes, because drawBehind reads that state.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // 하단 밑줄 처리
                drawLine(
                    color = if (focused.value) orangeDeepColor else Color.Gray,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx()
                )
            }
            .padding(vertical = 4.dp)
    ) {
        innerTextField()
    }
}
