/*
 * Suspends the caller until the held sheet state finishes hiding its sheet.
 */
package app.ralnedex

import androidx.compose.material3.SheetState

class HideSheetAction(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
