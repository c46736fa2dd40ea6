/*
 * Serves as a Coil success callback that stores the loaded image's intrinsic width divided by its
 * height in the shared state. For example, a 1200 by 800 image gives 1.5.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageAspectRatioHandler(
    private val aspectRatioState: MutableState<Float>,
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        success.apply {
            aspectRatioState.value = painter.intrinsicSize.width / painter.intrinsicSize.height
        }
    }
}
