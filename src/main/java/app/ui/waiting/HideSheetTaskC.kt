/*
 * Suspend task hiding a bottom sheet; NormevelLoadAction calls onComplete when it finishes.
 */
package app.ui.waiting

import androidx.compose.material3.SheetState

/**
 * 바텀시트를 숨기는 suspend 작업.
 */
class HideSheetTaskC(private val sheetState: SheetState) : suspend () -> Unit {
    override suspend fun invoke() {
        sheetState.hide()
    }
}
