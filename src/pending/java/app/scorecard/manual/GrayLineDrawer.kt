/*
 * Draws a gray hairline across the draw area between the lineOffset points for 0f and for
 * size.width, matching the other two gray drawers.
 */
package app.scorecard.manual

import util.ColumnLayoutHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object GrayLineDrawer : (DrawScope) -> Unit {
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
