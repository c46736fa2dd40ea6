/*
 * Hides the held sheet state; callers need a coroutine to invoke it.
 */
package app.ralnedex

import androidx.compose.material3.SheetState

class SheetHideCoroutineAlt(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
