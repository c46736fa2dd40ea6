/*
 * Draws a gray line in the same way as GrayLineDrawer. The ends are ColumnLayoutHelper.lineOffset
 * at 0 and at the scope's full width.
 */
package mibeto.ui.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import draw.ColumnLayoutHelper

/**
 * A single shared instance usable directly as a draw lambda.
 */
object GrayLineDrawerAlt : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawLine(
            color = Color.Gray,
            start = ColumnLayoutHelper.lineOffset(drawScope, 0f),
            end = ColumnLayoutHelper.lineOffset(drawScope, drawScope.size.width)
        )
    }
}
