/*
 * Suspends while animating the given alpha to 1 when visible is true, otherwise to 0, using the
 * Animatable's default spec.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun animateVisibility(alphaAnim: Animatable<Float, AnimationVector1D>, visible: Boolean) {
  alphaAnim.animateTo(if (visible) 1.0f else 0.0f)
}
