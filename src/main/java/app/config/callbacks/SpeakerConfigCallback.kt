/*
 * Reports three float states to one callback as rounded integers, in constructor order.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

/**
 * 설정 값 변경 콜백 처리
 */
class SpeakerConfigCallback(
    private val onValuesChanged: (Int, Int, Int) -> Unit,
    private val firstState: MutableFloatState,
    private val secondState: MutableFloatState,
    private val thirdState: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // Values are read at each call, and ties round up, so 2.5 gives 3 and 2.4 gives 2.
        onValuesChanged(
            firstState.floatValue.roundToInt(),
            secondState.floatValue.roundToInt(),
            thirdState.floatValue.roundToInt()
        )
    }
}
