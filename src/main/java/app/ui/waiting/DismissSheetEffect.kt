/*
 * Suspends until the given bottom sheet has finished hiding.
 */
package app.ui.waiting

import androidx.compose.material3.SheetState

internal suspend fun DismissSheetEffect(sheetState: SheetState) {
    sheetState.hide()
}
