/*
 * Holds per-ripple state: an enabled flag, a pressed state, an alpha that starts at 0 and is
 * driven by the fade functions, and the interactions it tracks.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.State

internal class RippleStateHolder(
    val enabled: Boolean,
    val pressedState: State<Boolean>
) {
    val alpha: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val interactions: MutableList<Interaction> = ArrayList()
    var interaction: Interaction? = null
}
