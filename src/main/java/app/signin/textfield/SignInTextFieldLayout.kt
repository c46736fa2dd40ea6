/*
 * Decorates a caller-supplied text field for sign-in with a label, an underline and an optional
 * error message. The focus and error-message MutableState holders are read during composition and
 * drawing, so changing them restyles the label and underline. The text, label and colors are fixed
 * values given at construction. Calling the instance with the inner text field lays out a Box in
 * which the label overlays a column holding the field and any error text.
 */
package app.signin.textfield

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 입력 필드 레이아웃
 */
class SignInTextFieldLayout(
    private val focusState: MutableState<Boolean>,
    private val text: String,
    private val errorColor: Color,
    private val label: String,
    private val changedFlags: Int,
    private val errorMessageState: MutableState<String?>
) {
    /**
     * 입력 필드 레이아웃
     */
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // Box stacks the animated label and the column at the same top-left corner, so the label
        // takes no space in the column; the column's 20dp top padding leaves room for the small
        // label placed 2dp from the top.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // 입력 라벨 애니메이션 - 포커스 변경 시
            AnimatedContent(
                targetState = focusState.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = ""
            ) { isFocused ->
                // 포커스가 없고 입력값이 비어 있을 때
                if (!isFocused && text.length <= 0) {
                    // 입력 라벨
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = 15.dp),
                        color = Color.Gray
                    )

                }
                // 포커스가 있거나 입력값이 있을 때
                else {
                    // 입력 라벨
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = 2.dp),
                        color = if (errorMessageState.value != null) errorColor else Color.White,
                        fontSize = 10.sp
                    )
                }
            }

            // Stacks the underlined field above the optional error text.
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // 입력 필드와 언더라인이 포함된 컬럼
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        // 언더라인 추가
                        .drawBehind {
                            // The line is drawn at y = size.height, the bottom edge of the padded
                            // column, below the 6dp bottom padding. Error wins over focus, so a
                            // focused field with an error message is drawn in errorColor, and Gray
                            // is used only when there is no error and no focus.
                            drawLine(
                                color =
                                if (errorMessageState.value != null) errorColor
                                else if (focusState.value) Color.White
                                else Color.Gray,
                                start = Offset(0f, this.size.height),  // 라인 시작점
                                end = Offset(this.size.width, this.size.height),  // 라인 끝점
                                strokeWidth = 1.dp.toPx()  // 언더라인 두께
                            )
                        }
                        .padding(top = 20.dp, bottom = 6.dp),
                ) {
                    // Sits under the 20dp top padding, below where the floated label is drawn.
                    innerTextField()
                }

                // When the message is null nothing is emitted and the layout ends at the
                // underline; otherwise the message appears in errorColor between two 8dp spacers.
                errorMessageState.value?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = it,
                        color = errorColor
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }


        }
    }
}
