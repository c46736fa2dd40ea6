package app.ui.waiting

import androidx.compose.material3.SheetState

// Hides the bottom sheet
class SheetHideOnDismiss(private val state: SheetState) {
   /**
    * Suspends until the sheet is hidden or the caller is cancelled.
    */
   suspend fun run() = state.hide()
}
