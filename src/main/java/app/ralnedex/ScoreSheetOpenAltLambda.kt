package app.ralnedex

import androidx.compose.runtime.MutableState

/**
 * Second click handler of the round score tab sheet:
 * Sets sheetOpen.value = true.
 */
internal class ScoreSheetOpenAltLambda(
    private val sheetOpen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Same effect as ScoreSheetOpenLambda; setting true again changes nothing.
     */
    override fun invoke() {
        sheetOpen.value = true
    }
}
