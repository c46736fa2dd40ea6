package app.chart

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Suspends until the given Animatable has animated to 1.0 under the given spec; the result of
 * animateTo is dropped.
 */
suspend fun animateFloatToOne(animatable: Animatable<Float, AnimationVector1D>, animationSpec: AnimationSpec<Float>) {
    animatable.animateTo(1.0f, animationSpec)
}
