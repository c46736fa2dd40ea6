/*
 * Moves a button's elevation Animatable toward a new target when it runs as a coroutine block. It
 * does nothing if the target already matches. Otherwise it either snaps at once or animates,
 * giving animateElevation the interaction that produced the current target as the previous one and
 * the supplied interaction as the next.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.animateElevation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class ButtonElevationAnimation(
    private val animatable: Animatable<Dp, AnimationVector1D>,
    private val targetElevation: Dp,
    private val animate: Boolean,
    private val elevation: ButtonElevation,
    private val interaction: Interaction?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Skipping an equal target avoids restarting an animation that is already heading there.
        if (animatable.targetValue != targetElevation) {
            if (!animate) {
                // When animate is false, the value jumps to the target without any transition.
                animatable.snapTo(targetElevation)
            } else {
                // Rebuild the interaction that produced the current target elevation
                val lastInteraction = when (animatable.targetValue) {
                    // If the current target equals more than one of these elevations, the first
                    // matching branch wins, so pressed takes priority over hovered and focused. A
                    // target that matches none of them yields null.
                    elevation.pressedElevation -> PressInteraction.Press(Offset.Zero)
                    elevation.hoveredElevation -> HoverInteraction.Enter()
                    elevation.focusedElevation -> FocusInteraction.Focus()
                    else -> null
                }
                animatable.animateElevation(targetElevation, lastInteraction, interaction)
            }
        }
    }
}
