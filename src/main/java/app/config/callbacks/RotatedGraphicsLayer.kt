package app.config.callbacks

import androidx.compose.ui.graphics.TransformOrigin

/**
 * Rotates the layer by 270 degrees around its top-left corner.
 */
class RotatedGraphicsLayer : (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit {

    /**
     * Positive rotationZ turns clockwise, so 270 equals a quarter turn counterclockwise; content
     * lands above its original top edge.
     */
    override fun invoke(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        // Pivot at the top-left corner of the bounds.
        scope.rotationZ = 270f
        scope.transformOrigin = TransformOrigin(0f, 0f)
    }

    companion object {
        val instance = RotatedGraphicsLayer()
    }
}
