/*
 * A constraint block that links all four edges of a composable to the matching edges of reference.
 */
package app.device.connect

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
class ConstrainToReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Opposite edges are both linked and the default bias is kept, so wrap-content content is
        // centred over the reference on both axes.
        constrainScope.start.linkTo(reference.start)
        constrainScope.top.linkTo(reference.top)
        constrainScope.end.linkTo(reference.end)
        constrainScope.bottom.linkTo(reference.bottom)
    }
}
