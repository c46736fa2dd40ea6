package app.device.connect

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Links the bottom to the anchor with the animated offset and centers horizontally on the reference. */
private class BottomAnchorLambda(
    private val offsetState: State<Dp>,
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // The margin is read from the state each time the constraints are applied, so it follows
        // the current animated offset.
        constrain.bottom.linkTo(anchor, margin = offsetState.value)
        // A bias of 0.27 places the center 27% of the way across the reference from its start
        // edge.
        constrain.centerHorizontallyTo(reference, 0.27f)
    }
}
