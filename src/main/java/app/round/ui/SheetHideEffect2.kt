/*
 * Suspends while the given sheet animates to hidden, so it must run in a coroutine.
 */
package app.round.ui

import androidx.compose.material3.SheetState

internal suspend fun SheetHideEffect2(sheetState: SheetState) {
    sheetState.hide()
}
