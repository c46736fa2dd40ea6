/*
 * Draws one gray hairline between the ColumnLayoutHelper.lineOffset points for 0f and for
 * size.width, the same line GrayBorderDrawer draws.
 */
package app.scorecard.manual

import util.ColumnLayoutHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object GrayDividerDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawLine(
                color = Color.Gray,
                start = ColumnLayoutHelper.lineOffset(this, 0f),
                end = ColumnLayoutHelper.lineOffset(this, size.width)
            )
        }
    }
}
