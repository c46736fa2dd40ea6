/*
 * Configures a graphics layer to rotate its content by 270 degrees about the top-left corner,
 * instead of the default center pivot.
 */
package app.config.callbacks

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

object GraphicsRotateLambda : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = 270f
        scope.transformOrigin = TransformOrigin(0f, 0f)
    }
}
