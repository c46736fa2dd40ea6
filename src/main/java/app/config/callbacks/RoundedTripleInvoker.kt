package app.config.callbacks

import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

/**
 * Rounds the values of three slider states to whole numbers and passes them to [callback].
 */
class RoundedTripleInvoker(
    private val callback: (Int, Int, Int) -> Unit,
    private val firstState: MutableFloatState,
    private val secondState: MutableFloatState,
    private val thirdState: MutableFloatState
) : () -> Unit {

    override fun invoke() {
        // roundToInt rounds halves upward (2.5 gives 3, -2.5 gives -2); NaN throws, and values
        // beyond Int range clamp to its bounds.
        val first = firstState.floatValue.roundToInt()
        val second = secondState.floatValue.roundToInt()
        val third = thirdState.floatValue.roundToInt()
        callback(first, second, third)
    }
}
