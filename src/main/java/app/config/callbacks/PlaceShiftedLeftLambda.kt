package app.config.callbacks

import androidx.compose.ui.layout.Placeable

// Places the content shifted left by its own width.
class PlaceShiftedLeftLambda(
    val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // A negative x puts the content left of the layout origin.
            placeable.place(-placeable.width, 0)
        }
    }
}
