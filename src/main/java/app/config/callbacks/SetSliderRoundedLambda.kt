package app.config.callbacks

import androidx.compose.runtime.MutableFloatState
import kotlin.math.round

// Stores the slider value rounded to the nearest whole number.
class SetSliderRoundedLambda(
    val state: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // round breaks ties toward even, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
        state.floatValue = round(value)
    }
}
