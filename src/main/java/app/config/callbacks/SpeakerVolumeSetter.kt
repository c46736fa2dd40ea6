package app.config.callbacks

/**
 * Rounds a slider value to the nearest whole number and stores it in [volumeState].
 */
class SpeakerVolumeSetter(
    private val volumeState: androidx.compose.runtime.MutableFloatState
) : (Number) -> Unit {

    override fun invoke(value: Number) {
        // round rounds halves to even: 0.5 stores 0.0, 1.5 stores 2.0.
        volumeState.floatValue = kotlin.math.round(value.toFloat())
    }
}
