package app.ui.compose2

/** Returns half of the given value (integer division). */
object HalfIntValueLambda : (Int) -> Int {
    /**
     * Truncates toward zero, so odd inputs lose one: 5 gives 2.
     */
    override fun invoke(value: Int): Int = value / 2
}
