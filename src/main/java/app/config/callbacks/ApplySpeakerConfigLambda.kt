package app.config.callbacks

import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

// Passes the three slider values, rounded to whole numbers, to the callback.
class ApplySpeakerConfigLambda(
    val onApply: (Int, Int, Int) -> Unit,
    val firstState: MutableFloatState,
    val secondState: MutableFloatState,
    val thirdState: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        // roundToInt rounds halves up, e.g. 2.5 gives 3 and -2.5 gives -2; NaN throws.
        val first = firstState.floatValue.roundToInt()
        val second = secondState.floatValue.roundToInt()
        val third = thirdState.floatValue.roundToInt()
        onApply(first, second, third)
    }
}
