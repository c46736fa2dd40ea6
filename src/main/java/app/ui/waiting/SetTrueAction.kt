/*
 * Callback that sets the held Boolean state to true.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState

internal class SetTrueAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
