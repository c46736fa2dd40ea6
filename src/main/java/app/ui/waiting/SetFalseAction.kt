/*
 * Callback that sets the held Boolean state to false.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState

internal class SetFalseAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
