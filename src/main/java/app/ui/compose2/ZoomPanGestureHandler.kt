/*
 * Handles a transform gesture by zooming and panning an image inside a container. Each call
 * launches a snap of the scale to its current value times zoom, kept between 1 and 3. It then adds
 * the pan to the stored offset and clamps the result so the scaled image cannot be dragged past
 * the container edges. Centroid and rotation are ignored.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

class ZoomPanGestureHandler (
    private val coroutineScope: CoroutineScope,
    private val animatedScale: Animatable<Float, AnimationVector1D>,
    private val imageWidthState: MutableFloatState,
    private val imageHeightState: MutableFloatState,
    private val containerWidthState: MutableFloatState,
    private val containerHeightState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : (Offset, Offset, Float, Float) -> Unit  {

    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        coroutineScope.launch {
            ZoomSnapAnimation(animatedScale, zoom)
        }
        // The clamp uses the scale's target value, which the snap sets only once the launched
        // coroutine has run.
        val currentScale = animatedScale.targetValue
        val computedWidth = imageWidthState.floatValue * currentScale
        val computedHeight = imageHeightState.floatValue * currentScale
        // Allowed pan per axis is half of how far the scaled image size exceeds the container size, and
        // zero if it does not. Example: 400 at scale 2 is 800; minus 500 leaves 300, so x stays
        // within -150..150.
        val maxAllowedX = max(computedWidth - containerWidthState.floatValue, 0f)
        val maxDeltaX = maxAllowedX / 2f
        val maxAllowedY = max(computedHeight - containerHeightState.floatValue, 0f)
        val maxDeltaY = maxAllowedY / 2f
        val currentOffset = offsetState.value
        // Pan is added before clamping, so dragging past a limit leaves the offset pinned at that
        // edge. A zoom-out that shrinks the limit pulls an out-of-range offset back inside on this
        // same call.
        val newOffset = currentOffset + pan
        val clampedX = newOffset.x.coerceIn(-maxDeltaX, maxDeltaX)
        val clampedY = newOffset.y.coerceIn(-maxDeltaY, maxDeltaY)
        offsetState.value = Offset(clampedX, clampedY)
    }
}
