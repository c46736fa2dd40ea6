package app.ralnedex

import androidx.compose.runtime.MutableState

/**
 * Hole selection handler of the round hole map tab sheet:
 * Sets the selected hole from the second argument and closes the sheet.
 */
internal class RalneDexSelectLambda(
    private val selectedHole: MutableState<Int>,
    private val sheetOpen: MutableState<Boolean>,
) : Function2<Int, Int, Unit> {
    /**
     * The first argument is ignored, and the hole is stored without any range check.
     */
    override fun invoke(unused: Int, hole: Int) {
        selectedHole.value = hole
        sheetOpen.value = false
    }
}
