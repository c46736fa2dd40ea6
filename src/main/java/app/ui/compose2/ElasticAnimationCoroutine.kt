/*
 * Resets the animatable instantly to 0, then animates it to 1 over 1500 ms with an elastic
 * ease-out, suspending until finished or cancelled.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutElastic
import androidx.compose.animation.core.tween

suspend fun ElasticAnimationCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.snapTo(0f)
    animatable.animateTo(1f, tween(1500, easing = EaseOutElastic))
}
