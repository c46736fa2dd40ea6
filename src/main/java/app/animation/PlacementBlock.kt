package app.animation

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable

class PlacementBlock(
    private val offsetState: State<Float>,
    private val raised: Boolean,
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope): Unit {
        // raised adds a fixed 5f (10 × 0.5) to the state value; for example, 2f becomes 7f.
        val topOffset = offsetState.value + if (raised) {
            10f * 0.5f
        } else 0f
        // The computed value is used as the z-index at the origin
        with(scope) {
            placeable.place(0, 0, topOffset)
        }
    }
}
