/*
 * Closes a bottom sheet by launching a hide routine in the given scope, clearing the visibility
 * flag and calling onDone. The actionIndex picks the routine: 0, 1, or any other value. Because
 * launch returns before the hide animation ends, the flag and onDone change while the sheet is
 * still moving.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.ralnedex.SheetHideCoroutineAlt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetActionHandler(
    private val actionIndex: Int,
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                scope.launch { HideSheetRoutine(sheetState)() }
                visibleState.value = false
                onDone()
            }
            1 -> {
                scope.launch { HideSheetActionA(sheetState)() }
                visibleState.value = false
                onDone()
            }
            else -> {
                // Every index other than 0 or 1, such as 2 or -1, lands here. In this branch
                // onDone runs before the flag is cleared.
                scope.launch { SheetHideCoroutineAlt(sheetState)() }
                onDone()
                visibleState.value = false
            }
        }
    }
}
