/*
 * Suspends while the given sheet state animates the sheet to hidden.
 */
package app.ralnedex

import androidx.compose.material3.SheetState

internal suspend fun SheetHideCoroutine2(sheetState: SheetState) {
    sheetState.hide()
}
