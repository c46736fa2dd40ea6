package app.ralnedex

import androidx.compose.runtime.MutableState

/**
 * Click handler of the round score tab sheet:
 * Sets sheetOpen.value = true.
 */
internal class ScoreSheetOpenLambda(
    private val sheetOpen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Idempotent: repeated clicks leave sheetOpen true and change nothing else.
     */
    override fun invoke() {
        sheetOpen.value = true
    }
}
