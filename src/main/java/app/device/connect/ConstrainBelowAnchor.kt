/*
 * A constraint block that places a composable with its bottom a set distance from a horizontal
 * anchor, centred across a reference.
 */
package app.device.connect

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainBelowAnchor(
    private val offset: State<Dp>,
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // offset is read each time the block runs, so the margin follows the State's current
        // value.
        constrainScope.bottom.linkTo(anchor, offset.value)
        // A bias of 0.675 shifts the element past centre, toward the reference's end side.
        constrainScope.centerHorizontallyTo(reference, 0.675F)
    }
}
