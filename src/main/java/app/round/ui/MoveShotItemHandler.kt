/*
 * Moves the shot selection to the target index and hides the bottom sheet, logging the target.
 */
package app.round.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import timber.log.Timber

// Function for moving shot items
class MoveShotItemHandler(
    val shotIndexState: MutableIntState,
    val sheetVisibleState: MutableState<Boolean>,
) : (Int, Int) -> Unit {
    override fun invoke(currentIndex: Int, targetIndex: Int) {
        Timber.d("onMoveShotItem $targetIndex")
        shotIndexState.intValue = targetIndex
        // Closes the sheet only after the new index has been written.
        sheetVisibleState.value = false
    }
}
