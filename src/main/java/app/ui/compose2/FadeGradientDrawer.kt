/*
 * Draws a node's content and then darkens its top edge with a black-to-transparent vertical
 * gradient whose opacity follows an animation, shaped as a ContentDrawScope block.
 */
package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private class FadeGradientDrawer(
    val gradientSize: Float,
    private val alphaAnim: Animatable<Float, AnimationVector1D>
) : (ContentDrawScope) -> Unit {
    override fun invoke(contentScope: ContentDrawScope) {
        // The content is drawn first so that the gradient lies on top of it.
        contentScope.drawContent()
        // The rectangle spans the full width and gradientSize pixels down from the top.
        // alphaAnim.value is read at draw time, so the frame that is drawn uses the animation's
        // current value.
        contentScope.drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Black, Color.Transparent),
                startY = 0f,
                endY = gradientSize
            ),
            topLeft = Offset.Zero,
            size = Size(contentScope.size.width, gradientSize),
            alpha = alphaAnim.value
        )
    }
}
