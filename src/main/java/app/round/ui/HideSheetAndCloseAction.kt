/*
 * Closes a bottom sheet by starting its hide animation in the given scope and clearing the flag
 * that shows it.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetAndCloseAction(private val scope: CoroutineScope, private val sheetState: SheetState, private val showFlag: MutableState<Boolean>) : () -> Unit {
    /**
     * hide() suspends, so it is launched; the flag is cleared right away without waiting for the
     * animation.
     */
    override fun invoke() { scope.launch { sheetState.hide() }; showFlag.value = false }
}
