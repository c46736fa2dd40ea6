/*
 * Bridges the scale animation to the map state. While collectScale runs, each change in the
 * animated scale becomes a flow emission. Each emission goes to a collector built from the shared
 * size, offset, zoom, rect, scale, bounds and map states. The caller must launch collectScale in a
 * coroutine whose lifetime bounds the collection.
 */
package app.ui.compose2

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class RoundRalneDexScaleCollector(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val sizeState: MutableState<IntSize>,
    private val offsetState: MutableState<Offset>,
    private val zoomState: MutableState<Float>,
    private val rectState: MutableState<RectF>,
    private val scaleState: MutableState<Float>,
    private val boundsState: MutableState<Rect>,
    private val mapState: MutableState<Bitmap>
) {

    /**
     * Suspends until the calling coroutine is cancelled. snapshotFlow emits each new
     * scaleAnimatable value, distinctUntilChanged drops repeats, and only values passing
     * isScaleChanged reach RoundRalneDexCollector.
     */
    suspend fun collectScale() {
        // snapshotFlow reruns this block whenever the Animatable's observable value changes, so
        // emissions follow the animation's frames.
        snapshotFlow { scaleAnimatable.value }
            .distinctUntilChanged()
            .filter { isScaleChanged(it) }
            .collect(
                RoundRalneDexCollector(
                    sizeState,
                    offsetState,
                    zoomState,
                    rectState,
                    scaleState,
                    boundsState,
                    mapState
                )
            )
    }
}
