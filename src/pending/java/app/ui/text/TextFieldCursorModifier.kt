/*
 * Adds a blinking caret to a text field's drawing: it remembers an alpha animation, restarts the
 * blink whenever text or selection changes, and draws only while the field is focused with a
 * collapsed selection.
 */
package app.ui.text

import androidx.compose.foundation.text.TextFieldState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.callbacks.MultiActionLambda

fun Modifier.textFieldCursorModifier(cursorBrush: Brush, state: TextFieldState, value: TextFieldValue, offsetMapping: OffsetMapping): Modifier = composed {
            @Suppress("UnnecessaryVariable")
            val brush = cursorBrush
            val cursorAlpha = androidx.compose.runtime.remember { androidx.compose.animation.core.Animatable(1f) }

            // A SolidColor brush of Color.Unspecified hides the caret; any other brush shows it.
            val shouldShowCursor = brush !is androidx.compose.ui.graphics.SolidColor ||
                brush.value != androidx.compose.ui.graphics.Color.Unspecified

            if (state.hasFocus && value.selection.collapsed && shouldShowCursor) {
                // Keying on text and selection restarts the blink on each edit or caret move.
                androidx.compose.runtime.LaunchedEffect(value.annotatedString, value.selection) { cursorBlinkLauncher(cursorAlpha) }
                this.then(Modifier.drawWithContent(MultiActionLambda(cursorAlpha, offsetMapping, value, state, brush, 1)))
            } else {
                Modifier
            }
        }
