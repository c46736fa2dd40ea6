/*
 * Suspends while the holder's alpha animates to the given target alpha using the spec.
 */
package app.ripple

import androidx.compose.animation.core.AnimationSpec

internal suspend fun RippleStateHolder.RippleFadeInAnimation(targetAlpha: Float, spec: AnimationSpec<Float>) {
    alpha.animateTo(targetAlpha, spec)
}
