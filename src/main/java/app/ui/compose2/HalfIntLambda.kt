package app.ui.compose2

/** Returns half of the given value (integer division). */
object HalfIntLambda : (Int) -> Int {
    /**
     * Integer division truncates toward zero: 7 gives 3, -7 gives -3.
     */
    override fun invoke(value: Int): Int = value / 2
}
