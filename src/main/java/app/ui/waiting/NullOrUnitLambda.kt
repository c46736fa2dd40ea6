package app.ui.waiting

/**
 * Yields Unit or null; the companion holds two fixed lambdas of each result.
 */
internal fun interface NullOrUnitLambda {
    operator fun invoke(): Unit?

    companion object {
        /** Always returns null. */
        val returnNullZero = NullOrUnitLambda { null }
        /** Always returns Unit. */
        val returnUnitOne = NullOrUnitLambda { Unit }
        /** Always returns null. */
        val returnNullTwo = NullOrUnitLambda { null }
        /** Always returns Unit. */
        val returnUnitThree = NullOrUnitLambda { Unit }
    }
}
