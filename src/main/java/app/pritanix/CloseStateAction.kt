/*
 * A callable that sets the held Boolean state to false when invoked.
 */
package app.pritanix

import androidx.compose.runtime.MutableState

class CloseStateAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
