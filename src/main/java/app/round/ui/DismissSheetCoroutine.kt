/*
 * Hides the given sheet, suspending until its hide call returns.
 */
package app.round.ui

import androidx.compose.material3.SheetState

suspend fun dismissSheetCoroutine(sheetState: SheetState) {
    sheetState.hide()
}
