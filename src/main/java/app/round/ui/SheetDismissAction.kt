/*
 * Closes a bottom sheet, clears its visibility flag and notifies the caller, in that order.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetDismissAction(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val sheetState: SheetState,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The hide animation runs in a launched coroutine, so the flag and callback update before
        // it finishes.
        scope.launch { sheetState.hide() }
        state.value = false
        onDismiss()
    }
}
