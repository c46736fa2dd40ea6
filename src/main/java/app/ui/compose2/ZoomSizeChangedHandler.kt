/*
 * On each layout size change, records the container size and computes the largest size with the
 * image's aspect ratio that fits inside it. A wider image gets bars above and below, and a taller
 * image gets bars at the sides.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import timber.log.Timber

class ZoomSizeChangedHandler(
    private val widthState: MutableFloatState,
    private val heightState: MutableFloatState,
    private val aspectRatioState: MutableState<Float>,
    private val fitWidthState: MutableFloatState,
    private val fitHeightState: MutableFloatState,
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        widthState.floatValue = size.width.toFloat()
        heightState.floatValue = size.height.toFloat()
        val widthHeightRatio = widthState.floatValue / heightState.floatValue
        // A wider image is limited by width. For example, ratio 2.0 in a 1000 by 1000 box gives
        // 1000 by 500, while ratio 0.5 in the same box gives 500 by 1000.
        if (aspectRatioState.value > widthHeightRatio) {
            // 이미지가 위아래로 중앙 정렬
            fitWidthState.floatValue = widthState.floatValue
            fitHeightState.floatValue = widthState.floatValue / aspectRatioState.value
        } else if (aspectRatioState.value < widthHeightRatio) {
            // 이미지가 양옆으로 중앙 정렬
            fitWidthState.floatValue = heightState.floatValue * aspectRatioState.value
            fitHeightState.floatValue = heightState.floatValue
        } else {
            // This branch is also reached when either ratio is NaN, such as for a zero-by-zero
            // size, because every comparison with NaN is false.
            fitWidthState.floatValue = widthState.floatValue
            fitHeightState.floatValue = heightState.floatValue
        }
        Timber.d("onSizeChanged ${widthState.floatValue}, ${heightState.floatValue}")
    }
}
