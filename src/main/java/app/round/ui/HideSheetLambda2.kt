/*
 * Wraps a sheet state so invoking it suspends until the sheet hides.
 */
package app.round.ui

import androidx.compose.material3.SheetState

internal class HideSheetLambda2(private val sheetState: SheetState) {

    suspend operator fun invoke() = sheetState.hide()
}
