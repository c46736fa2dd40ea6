/*
 * Draws a row's underline, a 1 dp line across the full width, coloured by the shared highlight
 * state.
 */
package config.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.layout.ColumnLayoutHelper
import com.calvoto.fyardage.ui.screen.main.config.isDialogRowHighlighted
import com.calvoto.fyardage.ui.theme.OrangeDeepColor

class DialogRowDrawLineLambda(
    val highlightState: MutableState<Boolean>
): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The colour is picked at draw time, so it follows highlightState's current value. It is
        // OrangeDeepColor when isDialogRowHighlighted is true and Color.Gray otherwise. The ends
        // are lineOffset at x 0 and at size.width, and the 1 dp stroke scales with density, so 2.0
        // gives 2 px.
        scope.drawLine(
            color = if (isDialogRowHighlighted(highlightState)) {
                OrangeDeepColor
            } else {
                Color.Gray
            },
            start = ColumnLayoutHelper.lineOffset(scope, 0f),
            end = ColumnLayoutHelper.lineOffset(scope, scope.size.width),
            strokeWidth = with(scope) { Dp(1f).toPx() }
        )
    }
}
