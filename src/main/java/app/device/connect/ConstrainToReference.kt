package app.device.connect

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("FunctionName")
class ConstrainToReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Linking all four edges gives the element the reference's bounds, so it overlays the
     * reference.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(reference.start)
        p1.top.linkTo(reference.top)
        p1.end.linkTo(reference.end)
        p1.bottom.linkTo(reference.bottom)
    }
}
