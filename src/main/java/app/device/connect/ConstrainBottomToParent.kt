package app.device.connect

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Holds no state, so this single shared instance can serve as the constraint block for any caller.
 */
object ConstrainBottomToParent : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
