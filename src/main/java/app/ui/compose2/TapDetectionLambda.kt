/*
 * Each time Compose runs this pointer input block, it builds one ChartDrawLambda from the shared
 * animatable, size and offset states and the scope, then suspends in tap detection and calls it
 * with each double tap's position.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import chart.ChartDrawLambda
import kotlinx.coroutines.CoroutineScope

// Pointer input block that detects double taps and forwards them to ChartDrawLambda
class TapDetectionLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val imageWidthState: MutableFloatState,
    private val imageHeightState: MutableFloatState,
    private val containerWidthState: MutableFloatState,
    private val containerHeightState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
    private val scope: CoroutineScope,
) : suspend PointerInputScope.() -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) = with(pointerInputScope) {
        // Built anew on each invocation, so nothing carries over between restarts of the pointer
        // input; the handler reaches state only through the shared states and animatable.
        val onDoubleTap = ChartDrawLambda(
                animatable,
                scope,
                imageWidthState,
                imageHeightState,
                containerWidthState,
                containerHeightState,
                offsetState,
                1,
            )
        detectTapGestures(onDoubleTap = { onDoubleTap(it) })
    }
}
