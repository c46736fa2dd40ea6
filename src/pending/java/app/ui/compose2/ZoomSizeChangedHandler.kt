package app.ui.compose2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.calvoto.fyardage.ui.component.getImageAspectRatio
import com.calvoto.fyardage.ui.component.getImageHeight
import com.calvoto.fyardage.ui.component.getImageWidth
import com.calvoto.fyardage.ui.component.setFitHeight
import com.calvoto.fyardage.ui.component.setFitWidth
import com.calvoto.fyardage.ui.component.setImageHeight
import com.calvoto.fyardage.ui.component.setImageWidth
import timber.log.Timber

/**
 * Stores the laid-out container size and computes the largest size that keeps the image aspect
 * ratio and fits inside it.
 */
class ZoomSizeChangedHandler(
    private val widthState: MutableFloatState,
    private val heightState: MutableFloatState,
    private val aspectRatioState: MutableState<Float>,
    private val fitWidthState: MutableFloatState,
    private val fitHeightState: MutableFloatState,
) : Function1<IntSize, Unit> {
    override fun invoke(p1: IntSize) {
        widthState.setImageWidth(value = p1.width.toFloat())
        heightState.setImageHeight(value = p1.height.toFloat())
        // A zero height makes this Infinity, or NaN for 0 x 0; NaN fails both comparisons and
        // lands in the else branch.
        val widthHeightRatio = widthState.getImageWidth() / heightState.getImageHeight()
        // Example: a 1000 x 500 container (ratio 2) with image ratio 4 fits as 1000 x 250; with
        // image ratio 1 it fits as 500 x 500.
        if (aspectRatioState.getImageAspectRatio() > widthHeightRatio) {
            // 이미지가 위아래로 중앙 정렬
            fitWidthState.setFitWidth(value = widthState.getImageWidth())
            fitHeightState.setFitHeight(value = widthState.getImageWidth() / aspectRatioState.getImageAspectRatio())
        } else if (aspectRatioState.getImageAspectRatio() < widthHeightRatio) {
            // 이미지가 양옆으로 중앙 정렬
            fitWidthState.setFitWidth(value = heightState.getImageHeight() * aspectRatioState.getImageAspectRatio())
            fitHeightState.setFitHeight(value = heightState.getImageHeight())
        } else {
            // Equal ratios fill the container exactly.
            fitWidthState.setFitWidth(value = widthState.getImageWidth())
            fitHeightState.setFitHeight(value = heightState.getImageHeight())
        }
        Timber.d("onSizeChanged ${widthState.getImageWidth()}, ${heightState.getImageHeight()}")
    }
}
