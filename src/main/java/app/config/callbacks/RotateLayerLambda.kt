package app.config.callbacks

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

// Rotates the layer by 270 degrees around its top-left corner.
object RotateLayerLambda : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = 270.0f
        // With the pivot at the top-left corner, the rotated content leaves its original bounds.
        scope.transformOrigin = TransformOrigin(0.0f, 0.0f)
    }
}
