package app.round.ui


/*** Lambda: (p1: Number) -> p1.toInt() / 2*/
object DivideByTwoSecond : (Number) -> Int {
    /**
     * Same as DivideByTwo: 7.9 gives 7 then 3, and -5 gives -2.
     */
    override fun invoke(p1: Number): Int = p1.toInt() / 2
}
