/*
 * Acts as an (Int) -> Int function that returns the negation of its input; invoke routes every
 * kind to negate, and the companion holds one shared instance per kind.
 */
package app.ralnedex

// Every kind negates its argument; the kinds differ only by identity.
internal class NegatingLambda(private val kind: Int) : (Int) -> Int {

    /**
     * Int negation wraps, so Int.MIN_VALUE comes back unchanged; 5 gives -5 and 0 gives 0.
     */
    fun negate(value: Int): Int {
        return when (kind) {
            0 -> -value
            1 -> -value
            2 -> -value
            else -> -value
        }
    }

    override fun invoke(value: Int): Int {
        return when (kind) {
            0 -> negate(value)
            1 -> negate(value)
            2 -> negate(value)
            else -> negate(value)
        }
    }

    public companion object {
        @JvmField
        public val ONE_KIND = NegatingLambda(1)
        @JvmField
        public val THREE_KIND = NegatingLambda(3)
        @JvmField
        public val TWO_KIND = NegatingLambda(2)
        @JvmField
        public val ZERO_KIND = NegatingLambda(0)
    }
}
