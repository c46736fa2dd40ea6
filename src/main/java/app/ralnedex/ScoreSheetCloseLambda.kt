package app.ralnedex

import androidx.compose.runtime.MutableState

/**
 * Dismiss handler of the round hole map tab sheet:
 * Sets sheetOpen.value = false.
 */
internal class ScoreSheetCloseLambda(
    private val sheetOpen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Resets only sheetOpen; the selected hole, shot and map visibility keep their values.
     */
    override fun invoke() {
        sheetOpen.value = false
    }
}
