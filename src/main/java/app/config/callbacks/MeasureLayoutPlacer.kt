package app.config.callbacks

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Layout block that measures the content with the minimum width and height
 * exchanged and the max height used as max width, then reports a size with
 * the placeable's width and height exchanged.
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
        // maxHeight bounds both axes, so an unbounded height leaves width unbounded too;
        // Constraints throws when minWidth exceeds maxHeight, e.g. 300 against 200.
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.minHeight,
                maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth,
                maxHeight = constraints.maxHeight
            )
        )
        val layoutHeight = placeable.height
        val layoutWidth = placeable.width
        // A 100x40 placeable yields a 40-wide, 100-tall layout.
        return scope.layout(layoutHeight, layoutWidth, placementBlock = PlaceableRightAligner(placeable))
    }

    companion object {
        val instance = MeasureLayoutPlacer()
    }
}
