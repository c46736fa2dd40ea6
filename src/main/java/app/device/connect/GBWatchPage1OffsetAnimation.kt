/*
 * Nudges a caller-owned offset forever: it snaps to (7, 5), then eases to the origin once a
 * second, suspending until the calling coroutine is cancelled.
 */
package app.device.connect

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset

suspend fun GBWatchPage1OffsetAnimation(
	offsetAnimatable: Animatable<Offset, AnimationVector2D>,
) {
	offsetAnimatable.snapTo(Offset(0f + 7f, 0f + 5f))
	// RepeatMode.Restart begins every cycle again from the snapped (7, 5).
	offsetAnimatable.animateTo(
		targetValue = Offset(0f, 0f),
		animationSpec = infiniteRepeatable(
			animation = tween(1000, 0, FastOutSlowInEasing),
			repeatMode = RepeatMode.Restart
		),
	)
}
