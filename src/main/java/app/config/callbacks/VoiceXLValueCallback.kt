/*
 * Reads valueState when invoked, not when it is built, and forwards that float to onValueChange.
 */
package app.config.callbacks

import androidx.compose.runtime.MutableFloatState

class VoiceXLValueCallback(
    private val onValueChange: (Float) -> Unit,
    private val valueState: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        onValueChange(valueState.floatValue)
    }
}
