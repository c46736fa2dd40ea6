/*
 * Adds fixed offsets to a requested width and height, clamps each sum to captured constraints,
 * then passes the sizes and the placement block to the measure scope's layout call.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * Lays out within the captured constraints, adding fixed offsets to the measured size.
 */
class LazyLayoutMeasureLambda(
    @JvmField val measureScope: LazyLayoutMeasureScope,
    @JvmField val constraints: Long,
    @JvmField val widthOffset: Int,
    @JvmField val heightOffset: Int,
) : (Int, Int, Placeable.PlacementScope.() -> Unit) -> Any {
    override fun invoke(
        width: Int,
        height: Int,
        placement: Placeable.PlacementScope.() -> Unit,
    ): Any {
        // The constraints are stored as a packed Long and rebuilt on each call. For example, with
        // a max width of 300, a width offset of 20 and a requested width of 290, the sum of 310 is
        // clamped to 300.
        val constraints = Constraints(this.constraints)
        return measureScope.layout(
            constraints.constrainWidth(
                widthOffset + width,
            ),
            constraints.constrainHeight(
                heightOffset + height,
            ),
            emptyMap<AlignmentLine, Int>(),
            placement,
        )
    }
}
