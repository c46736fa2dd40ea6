/*
 * A Float callback that writes each value into valueState, so composables that read floatValue
 * recompose.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableFloatState

class VoiceXLSliderLambda(
    private val valueState: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        valueState.floatValue = value
    }
}
