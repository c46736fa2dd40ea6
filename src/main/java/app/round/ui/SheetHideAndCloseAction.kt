/*
 * Starts hiding the sheet in coroutineScope and sets visibleState false at once. Because launch
 * returns immediately, the flag changes before the hide animation finishes.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetHideAndCloseAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            sheetState.hide()
        }
        visibleState.value = false
    }
}
