/*
 * Suspends until the given bottom sheet finishes hiding, then returns.
 */
package app.ralnedex

import androidx.compose.material3.SheetState

suspend fun HideSheetAction2(bottomSheetState: SheetState) : Unit {
    bottomSheetState.hide()
}
