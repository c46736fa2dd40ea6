/*
 * Suspends until the given bottom sheet has finished animating to hidden.
 */
package app.round.ui

import androidx.compose.material3.SheetState

class HideSheetRoutine(private val sheetState: SheetState) {
    suspend operator fun invoke() = sheetState.hide()
}
