/*
 * Suspends until sheetState has finished hiding the sheet.
 */
package app.round.ui

import androidx.compose.material3.SheetState

internal class SheetHider(
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
