/*
 * Acts as a layout callback that measures a table cell's width in dp and raises it to a minimum.
 * It then hands the result and a shared state to one of five TableKt width updaters, chosen by
 * variant.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import com.calvoto.fyardage.ui.component.TableKt

class CellWidthCapture(
    private val variant: Int,
    private val density: Density,
    private val minWidth: Float,
    private val state: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        updateCellWidth(coordinates)
    }

    private fun updateCellWidth(coordinates: LayoutCoordinates) {
        val measured = with(density) { coordinates.size.width.toDp().value }
        // Keeps the larger of the measured width and minWidth. For example, 100 px at density 2
        // gives 50 dp, so a minWidth of 60 yields 60.
        val value = measured.takeIf { it > minWidth } ?: minWidth
        when (variant) {
            0 -> TableKt.updateAllCourseSimpleScoreCardWidth(state, value)
            1 -> TableKt.updateOneCourseDetailScoreCardWidth(state, value)
            2 -> TableKt.updateOneCourseInputDetailScoreCardWidth(state, value)
            3 -> TableKt.updateOneCourseInputSimpleScoreCardWidth(state, value)
            else -> TableKt.updateOneCourseSimpleScoreCardWidth(state, value)
        }
    }
}
