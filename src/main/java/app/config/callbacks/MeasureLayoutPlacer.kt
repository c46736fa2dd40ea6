package app.config.callbacks

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Layout block that measures the content with the width and height limits
 * exchanged, then reports a size with the placeable's width and height exchanged.
 */
class MeasureLayoutPlacer : (
    MeasureScope,
    Measurable,
    Constraints
) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.minHeight,
                maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth,
                maxHeight = constraints.maxWidth
            )
        )
        // A 100x40 placeable yields a 40-wide, 100-tall layout.
        return scope.layout(placeable.height, placeable.width, placementBlock = PlaceableRightAligner(placeable))
    }

    companion object {
        val instance = MeasureLayoutPlacer()
    }
}
