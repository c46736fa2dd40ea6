/*
 * Constraint lambda linking a reference between the parent's top (16 dp margin) and bottom,
 * centered horizontally.
 */
package app.device.connect

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val CenterConstraintBlock: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 16.dp)
    bottom.linkTo(parent.bottom)
    centerHorizontallyTo(parent)
}
