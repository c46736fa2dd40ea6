/*
 * Boolean callback that discards its argument, shared as one noOp instance.
 */
package app.config.callbacks

class BooleanNoOpConsumer : (Boolean) -> Unit {
    companion object {
        val noOp = BooleanNoOpConsumer()
    }

    override fun invoke(value: Boolean) {
    }
}
