/*
 * Centers a constrained reference horizontally on a parent and links its bottom to a horizontal
 * anchor, offset by a margin held in Compose state.
 */
package app.device.connect

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

private fun ConstrainScope.BottomAnchorConstraintBlock(
    box: ConstraintLayoutBaseScope.HorizontalAnchor,
    parent: ConstrainedLayoutReference,
    margin: State<Dp>
) {
    centerHorizontallyTo(parent)
    // The margin is whatever margin.value holds when this block runs.
    bottom.linkTo(box, margin = margin.value)
}
