/*
 * Empty zero-argument function object, exposed as a single noOp.
 */
package app.config.callbacks

class NoOpUnitThunk : () -> Unit {
    companion object {
        val noOp = NoOpUnitThunk()
    }

    override fun invoke() {
    }
}
