/*
 * Converts any number to Int and halves it, truncating toward zero.
 */
package app.round.ui


object DivideByTwo : (Number) -> Int {
    /**
     * The fraction is dropped twice: 7.9 becomes 7 and then 3, and -7 becomes -3.
     */
    override fun invoke(value: Number): Int = value.toInt() / 2
}
