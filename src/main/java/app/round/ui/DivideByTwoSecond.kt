package app.round.ui


/*** Lambda: (value: Number) -> value.toInt() / 2*/
object DivideByTwoSecond : (Number) -> Int {
    /**
     * Same as DivideByTwo: 7.9 gives 7 then 3, and -5 gives -2.
     */
    override fun invoke(value: Number): Int = value.toInt() / 2
}
