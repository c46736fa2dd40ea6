package app.round.ui

import androidx.compose.material3.SheetState

/**
 * Suspending action that hides [sheetState].
 */
class HideSheetActionB(private val sheetState: SheetState) {
    /**
     * The hide is suspending, so this needs a coroutine scope to run.
     */
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
