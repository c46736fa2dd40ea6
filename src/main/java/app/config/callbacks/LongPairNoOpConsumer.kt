/*
 * Callback taking two Long values that ignores both, shared as noOp.
 */
package app.config.callbacks

class LongPairNoOpConsumer : (Long, Long) -> Unit {
    companion object {
        val noOp = LongPairNoOpConsumer()
    }

    override fun invoke(p1: Long, p2: Long) {
    }
}
