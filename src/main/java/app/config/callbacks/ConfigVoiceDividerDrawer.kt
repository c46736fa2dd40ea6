/*
 * Draws a speaker-level chart into a DrawScope. Five gray dashed lines split the drawable height
 * into four equal bands. The three speaker levels become the heights of a two-segment orange
 * polyline across the width. The levels are read from MutableFloatState on every draw, so the
 * chart follows their current values without the drawer being rebuilt.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.ui.screen.LayoutType

class ConfigVoiceDividerDrawer(
    private val layoutType: LayoutType,
    private val topOffset: Float,
    private val speakerLevel1: MutableFloatState,
    private val speakerLevel2: MutableFloatState,
    private val speakerLevel3: MutableFloatState,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope): Unit = with(scope) {
        // The left and right inset of the polyline is 28dp plus 16dp when layoutType compares at
        // or above COMPACT, otherwise 28dp plus 8dp, giving 44dp or 36dp.
        val startPadding =
            (28.dp + if (layoutType >= LayoutType.COMPACT) 16.dp else 8.dp).toPx()
        val padding = 12.dp.toPx()
        val topInset = 4.dp.toPx() + topOffset
        // drawHeight is the height left after the top and bottom padding. The four bands share
        // what remains after topInset as well, so the lowest dashed line sits exactly padding
        // above the bottom edge.
        val drawHeight = scope.size.height - (padding * 2)
        val itemHeight = (drawHeight - topInset) / 4f
        val startYOffset = padding + topInset
        // A level maps to a height as (5 - level) bands below the top line. Example at density 1
        // with height 200 and topOffset 0: padding is 12, topInset 4, drawHeight 176, itemHeight
        // 43 and startYOffset 16. Level 5 gives y=16 (the top line), level 3 gives 102 and level 1
        // gives 188 (the bottom line). Levels outside 1 to 5 are not clamped, so they land above
        // or below the dashed lines.
        val levelY0 = speakerLevel1.floatValue.run { (5f - this) * itemHeight + startYOffset }
        val levelY1 = speakerLevel2.floatValue.run { (5f - this) * itemHeight + startYOffset }
        val levelY2 = speakerLevel3.floatValue.run { (5f - this) * itemHeight + startYOffset }
        // The dashed lines sit at 0 to 4 bands below startYOffset, which matches the heights of
        // levels 5 down to 1.
        val dashLineY4 = 4 * itemHeight + startYOffset
        val dashLineY3 = 3 * itemHeight + startYOffset
        val dashLineY2 = 2 * itemHeight + startYOffset
        val dashLineY0 = 0f * itemHeight + startYOffset
        val dashLineY1 = 1f  * itemHeight + startYOffset

        scope.drawLine(
            color = Color.Gray,
            start = Offset(0f, dashLineY4),
            end = Offset(scope.size.width, dashLineY4),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f)),
        )

        scope.drawLine(
            color = Color.Gray,
            start = Offset(0f, dashLineY3),
            end = Offset(scope.size.width, dashLineY3),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f)),
        )

        scope.drawLine(
            color = Color.Gray,
            start = Offset(0f, dashLineY2),
            end = Offset(scope.size.width, dashLineY2),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f)),
        )

        scope.drawLine(
            color = Color.Gray,
            start = Offset(0f, dashLineY1),
            end = Offset(scope.size.width, dashLineY1),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f)),
        )

        scope.drawLine(
            color = Color.Gray,
            start = Offset(0f, dashLineY0),
            end = Offset(scope.size.width, dashLineY0),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f)),
        )

        // The first segment runs from the left inset at level one to the horizontal center at
        // level two. The second segment starts from that same center point, so the two segments
        // join into one unbroken line.
        scope.drawLine(
            color = Color(0xFFFAC585),
            start = Offset(startPadding, levelY0),
            end = Offset(scope.size.width / 2f, levelY1),
            strokeWidth = 2.dp.toPx(),
        )

        // The second segment ends at width minus the same inset, mirroring the first segment's
        // start.
        scope.drawLine(
            color = Color(0xFFFAC585),
            start = Offset(scope.size.width / 2f, levelY1),
            end = Offset(scope.size.width - startPadding, levelY2),
            strokeWidth = 2.dp.toPx(),
        )
    }
}
