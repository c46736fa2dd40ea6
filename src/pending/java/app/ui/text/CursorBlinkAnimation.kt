package app.ui.text

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.`access$getCursorAnimationSpec$p`

/**
 * Snaps the cursor alpha to 1, then animates it to 0 with the text field's cursor animation spec.
 */
suspend fun cursorBlinkAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    // Snapping to 1 first makes every blink start fully visible instead of resuming from a partial
    // alpha.
    animatable.snapTo(targetValue = 1f)
    val spec = `access$getCursorAnimationSpec$p`()
    animatable.animateTo(targetValue = 0f, animationSpec = spec)
}
