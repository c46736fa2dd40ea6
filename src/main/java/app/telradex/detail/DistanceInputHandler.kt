/*
 * Calls onInput, then stores the typed number divided by divisor, so "12.5" with divisor 2 stores
 * 6.25; empty or unparsable text stores 0.0.
 */
package app.telradex.detail

import androidx.compose.runtime.MutableState

class DistanceInputHandler(
    private val onInput: () -> Unit,
    private val divisor: Double,
    private val state: MutableState<Double>,
) : (String) -> Unit {

    override fun invoke(text: String) {
        onInput()
        state.value = when (val parsed = text.toDoubleOrNull()) {
            null -> 0.0
            else -> parsed / divisor
        }
    }
}
