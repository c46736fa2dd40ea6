/*
 * Wraps one SheetState; invoking it suspends until its hide() returns.
 */
package app.ralnedex

import androidx.compose.material3.SheetState

class HideSheetCoroutine2(private val sheetState: SheetState) {
    suspend operator fun invoke() = sheetState.hide()
}
