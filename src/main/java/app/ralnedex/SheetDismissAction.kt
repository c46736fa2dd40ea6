/*
 * Dismisses a sheet by starting its hide animation in the given scope and then clearing the
 * visibility flag. Because launch returns at once, the flag turns false without waiting for the
 * animation to finish.
 */
package app.ralnedex

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetDismissAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            SheetHideCoroutine2(sheetState)
        }
        visibleState.value = false
    }
}
