/*
 * Wraps a Compose Animatable with a fixed target so one suspend call animates it to that value.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class AnimateToValue(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Float
) {

    suspend fun animate() {
        animatable.animateTo(target)
    }

}
