/*
 * Picks the bias pair by comparing variant with zero: zero gets the first pair and any other
 * value, negative or positive, gets the second.
 */
package app.device.connect

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Centers on the reference with one of two fixed bias pairs. */
private class CenterConstrainLambda(
    private val reference: ConstrainedLayoutReference,
    private val variant: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // A bias of 0.5 centers exactly; 0.48 sits slightly toward the start, while the vertical
        // values near 0.74 push the element well toward the reference's bottom.
        if (variant == 0) {
            constrain.centerHorizontallyTo(reference, 0.48f)
            constrain.centerVerticallyTo(reference, 0.735f)
        } else {
            constrain.centerHorizontallyTo(reference, 0.561f)
            constrain.centerVerticallyTo(reference, 0.737f)
        }
    }
}
