/*
 * Applies zoom to a graphics layer: both axes scale by the animatable's current value around the
 * layer center, and the layer is then shifted by the offset state.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class ZoomScaleLayerBlock(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetState: MutableState<Offset>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.apply {
            transformOrigin = TransformOrigin.Center
            scaleX = scaleAnimatable.value
            scaleY = scaleAnimatable.value
            // The translation is in pixels and is not multiplied by the scale.
            translationX = offsetState.value.x
            translationY = offsetState.value.y
        }
    }
}
