package draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Points on the bottom edge of a draw scope, where the underline of a form field runs. */
object ColumnLayoutHelper {
    fun lineOffset(scope: DrawScope, x: Float): Offset = Offset(x, scope.size.height)
}
