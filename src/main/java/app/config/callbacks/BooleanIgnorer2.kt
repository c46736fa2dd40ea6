package app.config.callbacks

/**
 * Accepts a Boolean value and ignores it.
 */
class BooleanIgnorer2 : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or non-Boolean values throw here; valid ones are discarded.
        value as Boolean
    }

    companion object {
        val instance = BooleanIgnorer2()
    }
}
