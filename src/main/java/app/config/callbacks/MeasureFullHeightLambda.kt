/*
 * Lays out content turned on its side: the child gets swapped constraints and the reported size
 * swaps back.
 */
package app.config.callbacks

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Measures the content with width and height limits exchanged and reports the rotated size.
object MeasureFullHeightLambda : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.minHeight,
                maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth,
                maxHeight = constraints.maxWidth,
            )
        )
        // Example: a child measured at 400 by 100 reports a 100 by 400 layout and is placed 400
        // pixels left.
        return scope.layout(placeable.height, placeable.width, placementBlock = PlaceShiftedLeftLambda(placeable))
    }
}
