package app.config.callbacks

import androidx.compose.ui.layout.Placeable

/**
 * Places the captured [Placeable] shifted left by its own width.
 */
class PlaceableRightAligner(
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {

    /**
     * The content spans x from -width to 0, ending at the layout's left edge.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // x = -width, y = 0
        with(scope) { placeable.place(-placeable.width, 0) }
    }
}
