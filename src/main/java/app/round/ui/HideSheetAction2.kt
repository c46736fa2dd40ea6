/*
 * Hides the held bottom sheet, suspending the calling coroutine until hide returns.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetAction2(private val sheetState: SheetState) {
    suspend operator fun CoroutineScope.invoke() {
        sheetState.hide()
    }
}
