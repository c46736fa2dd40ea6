/*
 * Loops a caller-owned offset from (7, 5) back to the origin every 1000 ms; the call never returns
 * on its own, only through cancellation of its coroutine.
 */
package app.device.connect

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

suspend fun GBWatchPage2OffsetAnimation(
    offsetAnimatable: Animatable<Offset, AnimationVector2D>,
) {
    // The snap fixes where each restarted cycle begins.
    offsetAnimatable.snapTo(Offset(0f + 7f, 0f + 5f))
    offsetAnimatable.animateTo(
        targetValue = Offset(0f, 0f),
        animationSpec = infiniteRepeatable(
            animation = tween(1000, 0, FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        )
    )
}
