/*
 * A layout measure block that measures its child with width and height constraints swapped, then
 * reports a size with the measured width and height swapped too. The layout therefore takes up the
 * footprint the child would have after a quarter turn. Placement is handed to
 * PlaceableOffscreenLayout.
 */
package app.config.callbacks

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object PlaceableMeasureLayout : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Example: incoming max 300 wide by 100 tall becomes max 100 wide by 300 tall for the
        // child. A child measured at 100 by 40 then yields a layout 40 wide by 100 tall.
        val placeable = measurable.measure(
            Constraints(
                maxWidth = constraints.maxHeight,
                minWidth = constraints.minHeight,
                maxHeight = constraints.maxWidth,
                minHeight = constraints.minWidth,
            )
        )
        return scope.layout(placeable.height, placeable.width, placementBlock = PlaceableOffscreenLayout(placeable))
    }
}
