/*
 * Turns any Number into an integer string, offering five preset formatters that can be passed
 * wherever a (Number) -> String function is expected.
 */
package app.stats.ui

class IntFormatter(private val kind: Int) : (Number) -> String {
    /**
     * Every kind formats the same way; going through Float truncates, so 2.7 prints "2" and -2.7
     * prints "-2".
     */
    override fun invoke(number: Number): String = when (this) {
        // Branches match by reference because equals is not overridden, so an IntFormatter built
        // outside the companion falls through to else.
        ZERO    -> "%d".format(number.toFloat().toInt())
        ONE     -> "%d".format(number.toFloat().toInt())
        TWO     -> "%d".format(number.toFloat().toInt())
        THREE   -> "%d".format(number.toFloat().toInt())
        else    -> "%d".format(number.toFloat().toInt())
    }

    companion object {
        /**
         * Shared instances that the branches in invoke compare against.
         */
        val ZERO   = IntFormatter(0)
        val ONE    = IntFormatter(1)
        val TWO    = IntFormatter(2)
        val THREE  = IntFormatter(3)
        val FOUR   = IntFormatter(4)
    }
}
