package app.config.callbacks

import androidx.compose.runtime.MutableFloatState

/**
 * Rounds a slider value to the nearest whole number and stores it in [sliderState].
 */
class SliderStateSetter(
    private val sliderState: MutableFloatState
) : (Number) -> Unit {

    override fun invoke(value: Number) {
        // round rounds halves to even: 2.5 stores 2.0, 3.5 stores 4.0.
        sliderState.floatValue = kotlin.math.round(value.toFloat())
    }
}
