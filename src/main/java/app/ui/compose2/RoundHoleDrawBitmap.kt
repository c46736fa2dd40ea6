package app.ui.compose2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Draws a region of the round-hole bitmap, starting at offsetState and sized by sizeState,
 * stretched to fill the view size in viewSizeState from the canvas origin.
 */
class RoundHoleDrawBitmap(
    private val bitmapState: MutableState<Bitmap>,
    private val offsetState: MutableState<IntOffset>,
    private val sizeState: MutableState<Size>,
    private val viewSizeState: MutableState<IntSize>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // prepareToDraw runs on every draw call.
        val bitmap: ImageBitmap = bitmapState.value
            .asImageBitmap()
            .apply { prepareToDraw() }
        val offset: IntOffset = offsetState.value
        // toInt truncates fractional sizes, e.g. 200.9 x 150.5 becomes a 200 x 150 source rect.
        val size: Size = sizeState.value
        drawScope.drawImage(
            image = bitmap,
            srcOffset = offset,
            srcSize = IntSize(
                width = size.width.toInt(),
                height = size.height.toInt(),
            ),
            dstOffset = IntOffset.Zero,
            dstSize = viewSizeState.value,
        )
    }
}
