/*
 * Suspends while the holder's alpha animates down to zero using the given spec.
 */
package app.ripple

import androidx.compose.animation.core.AnimationSpec

internal suspend fun RippleStateHolder.RippleFadeOutAnimation(spec: AnimationSpec<Float>) {
    alpha.animateTo(targetValue = 0f, animationSpec = spec)
}
