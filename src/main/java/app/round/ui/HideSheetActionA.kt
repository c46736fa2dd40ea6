package app.round.ui

import androidx.compose.material3.SheetState

/**
 * Suspending action that hides [sheetState].
 */
class HideSheetActionA(private val sheetState: SheetState) {
    /**
     * Suspends until the sheet finishes hiding, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
