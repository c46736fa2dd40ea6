package app.flows.lambda

class BooleanPairIgnore : Function2<Boolean, Boolean, Unit> {
    // Accepts both values and does nothing with them.
    override fun invoke(first: Boolean, second: Boolean) {}

    /**
     * One shared instance is enough because the class holds no state.
     */
    companion object {
        val DEFAULT = BooleanPairIgnore()
    }
}
