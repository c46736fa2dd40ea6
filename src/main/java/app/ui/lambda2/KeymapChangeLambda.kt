/*
 * Wraps one boolean MutableState so that a fixed caseIndex decides what invoking it does: read the
 * value, set it, or flip it. Writing the state makes Compose readers of it recompose.
 */
package app.ui.lambda2

import androidx.compose.runtime.MutableState

/** Sets or toggles a boolean screen state across the main screens; cases 18 and 24 read it. */
internal class KeymapChangeLambda(private val state: MutableState<Boolean>, private val caseIndex: Int) : () -> Any?
{
    /**
     * Only 18 and 24 return the Boolean without changing it; every other index writes through
     * applyChange and yields Unit.
     */
    override fun invoke(): Any? = when (caseIndex) {
        18   -> state.value
        24   -> state.value
        else -> applyChange()
    }

    /**
     * Cases 2, 25 and 27 toggle, so calling twice restores the starting value; unlisted indices,
     * such as 29 or a negative one, set true.
     */
    private fun applyChange() {
        when (caseIndex) {
            0  -> state.value = true
            1  -> state.value = false
            2  -> state.value = !state.value
            3  -> state.value = false
            4  -> state.value = true
            5  -> state.value = true
            6  -> state.value = false
            7, 8, 9, 10 -> state.value = false
            11 -> state.value = false
            12 -> state.value = true
            13 -> state.value = true
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = false
            19 -> state.value = false
            20 -> state.value = true
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = false
            25 -> state.value = !state.value
            26 -> state.value = true
            27 -> state.value = !state.value
            28 -> state.value = true
            else -> state.value = true
        }
    }
}
