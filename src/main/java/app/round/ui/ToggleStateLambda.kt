/*
 * Flips a shared boolean state each time it is invoked.
 */
package app.round.ui

import androidx.compose.runtime.MutableState

internal class ToggleStateLambda(private val state: MutableState<Boolean>) {

    operator fun invoke() {
        state.value = !state.value
    }
}
