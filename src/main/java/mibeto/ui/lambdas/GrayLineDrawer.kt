package mibeto.ui.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import draw.ColumnLayoutHelper

/**
 * Draws a gray line across the full width, x from 0 to size.width.
 */
object GrayLineDrawer : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        p1.drawLine(
            color = Color.Gray,
            start = ColumnLayoutHelper.lineOffset(p1, 0f),
            end = ColumnLayoutHelper.lineOffset(p1, p1.size.width)
        )
    }
}
