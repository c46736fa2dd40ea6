/*
 * A stateless constraint block that pins only the bottom edge to the parent's bottom.
 */
package app.device.connect

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParent : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
