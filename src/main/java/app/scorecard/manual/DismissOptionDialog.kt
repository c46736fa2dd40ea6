/*
 * Callback that hides a dialog by setting the shared visibility state to false.
 */
package app.scorecard.manual

import androidx.compose.runtime.MutableState

class DismissOptionDialog(private val visibleState: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        visibleState.value = false
    }

}
