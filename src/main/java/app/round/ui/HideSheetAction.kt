/*
 * Acts as a no-argument callback that closes a Compose bottom sheet and clears its visibility
 * flag. The hide animation runs in a coroutine launched on the given scope, so invoke returns at
 * once.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
        // Cleared right away, without waiting for the hide animation
        visibleState.value = false
    }
}
