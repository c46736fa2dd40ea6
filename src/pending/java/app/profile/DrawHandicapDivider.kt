/*
 * Draws a 1 dp line between two points that ColumnLayoutHelper.offsetAt derives from 0 and from
 * the draw area's width. The line is orange while isHandicapDialogShown reports true for the held
 * state, and gray otherwise.
 */
package app.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.layout.ColumnLayoutHelper
import com.calvoto.fyardage.ui.screen.main.config.profile.isHandicapDialogShown
import com.calvoto.fyardage.ui.theme.orangeDeepColor

class DrawHandicapDivider(private val visibleState: androidx.compose.runtime.MutableState<Boolean>) :
    (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(drawScope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        // The color is chosen again on every draw call, and the dp stroke is converted with the
        // scope's density, e.g. 3 px at density 3.
        drawScope.drawLine(
            color = if (isHandicapDialogShown(visibleState)) orangeDeepColor else Color.Gray,
            start = ColumnLayoutHelper.offsetAt(drawScope, 0f),
            end = ColumnLayoutHelper.offsetAt(drawScope, drawScope.size.width),
            strokeWidth = drawScope.toPx(1.dp)
        )
    }
}
