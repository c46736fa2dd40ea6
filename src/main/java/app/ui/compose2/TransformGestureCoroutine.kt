/*
 * Wires the zoomable image's pinch and pan handling into Compose pointer input.
 * TransformGestureCoroutine is itself a suspend function type over PointerInputScope. Invoking it
 * runs detectTransformGestures, which feeds every gesture event to a ZoomPanGestureHandler. That
 * handler is built from the shared scale animation, the image and container size states, and the
 * offset state.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

private suspend fun PointerInputScope.transformGestureCoroutine(
    coroutineScope: CoroutineScope,
    scale: Animatable<Float, AnimationVector1D>,
    imageWidth: MutableFloatState,
    imageHeight: MutableFloatState,
    containerWidth: MutableFloatState,
    containerHeight: MutableFloatState,
    offset: MutableState<Offset>
) {
    // detectTransformGestures suspends and keeps reporting centroid, pan, zoom and rotation until
    // the pointer input is cancelled. With panZoomLock false, rotation is not held back once a pan
    // or zoom has begun.
    detectTransformGestures(
        panZoomLock = false,
        onGesture = ZoomPanGestureHandler(
            coroutineScope,
            scale,
            imageWidth,
            imageHeight,
            containerWidth,
            containerHeight,
            offset
        ),
    )
}

/** The zoomable image's pan and pinch gestures, as a pointer input block. */
class TransformGestureCoroutine(
    private val scale: Animatable<Float, AnimationVector1D>,
    private val imageWidth: MutableFloatState,
    private val imageHeight: MutableFloatState,
    private val containerWidth: MutableFloatState,
    private val containerHeight: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val coroutineScope: CoroutineScope,
) : suspend PointerInputScope.() -> Unit {
    /**
     * The coroutineScope field is declared last here but is passed first to the extension
     * function, which matches that function's parameter order.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) =
        pointerInputScope.transformGestureCoroutine(coroutineScope, scale, imageWidth, imageHeight, containerWidth, containerHeight, offset)
}
