/*
 * A popUpTo option block that marks the pop as inclusive, so the target destination is removed as
 * well. Every code sets inclusive to true, in both configure and invoke. As a result, the four
 * shared instances below behave the same and differ only in their stored code.
 */
package app.round

import androidx.navigation.PopUpToBuilder

class PopUpToInclusive(private val code: Int) : (PopUpToBuilder) -> Unit {

    private fun configure(builder: PopUpToBuilder) {
        when (code) {
            0 -> builder.inclusive = true
            1 -> builder.inclusive = true
            2 -> builder.inclusive = true
            else -> builder.inclusive = true
        }
    }

    override fun invoke(builder: PopUpToBuilder) {
        when (code) {
            0 -> configure(builder)
            1 -> configure(builder)
            2 -> configure(builder)
            else -> configure(builder)
        }
    }

    companion object {
        val first: PopUpToInclusive = PopUpToInclusive(0)
        val second: PopUpToInclusive = PopUpToInclusive(1)
        val third: PopUpToInclusive = PopUpToInclusive(2)
        val fourth: PopUpToInclusive = PopUpToInclusive(3)
    }
}
