package app.ui.waiting

import androidx.compose.material3.SheetState

// use-case: hides the bottom sheet after an individual course is selected
class SheetHideOnCourseSelect(private val state: SheetState) {
   /**
    * Suspends until the sheet is hidden or the caller is cancelled.
    */
   suspend fun run() = state.hide()
}
