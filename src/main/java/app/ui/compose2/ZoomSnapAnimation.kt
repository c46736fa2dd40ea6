package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Snaps the scale to its current value multiplied by the zoom, kept between 1 and 3
suspend fun ZoomSnapAnimation(animatedScale: Animatable<Float, AnimationVector1D>, zoom: Float) {
    // Example: scale 2.5 times zoom 1.6 gives 4.0, which snaps to 3.
    animatedScale.snapTo((animatedScale.value * zoom).coerceIn(1f, 3f))
}
