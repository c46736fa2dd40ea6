/*
 * Plays a 0-to-1 progress animation with the given spec.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

private suspend fun Animatable<Float, AnimationVector1D>.animateToTarget(animationSpec: AnimationSpec<Float>) {
    // Snapping first makes every call restart from 0 rather than resume from where an earlier run
    // stopped.
    snapTo(0f)
    animateTo(targetValue = 1f, animationSpec = animationSpec)
}
