package app.ui.lambda2

class EmptyLongPairAction private constructor() : (Long, Long) -> Unit {
    override fun invoke(first: Long, second: Long) {}

    companion object {
        /**
         * Single shared no-op instance; the private constructor stops any other being created.
         */
        val EMPTY = EmptyLongPairAction()
    }
}
