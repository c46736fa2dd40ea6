/*
 * Stores any number in the volume state rounded to a whole value, so 3.6 becomes 4.0.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableFloatState

class SpeakerVolumeRoundedSetter(
    val speakerVolumeState: MutableFloatState
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        speakerVolumeState.floatValue = kotlin.math.round(value.toFloat())
    }
}
