/*
 * A placement block that puts the measured child one full child-width to the left of the origin,
 * so its right edge lines up with x=0.
 */
package app.config.callbacks

import androidx.compose.ui.layout.Placeable

class PlaceableOffscreenLayout(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(-placeable.width, 0) }
    }
}
