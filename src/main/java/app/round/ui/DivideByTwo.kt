package app.round.ui


object DivideByTwo : (Number) -> Int {
    /**
     * toInt() truncates first, then integer division truncates toward zero: 7.9 gives 3, -5 gives
     * -2.
     */
    override fun invoke(p1: Number): Int = p1.toInt() / 2
}
