/*
 * Zero-argument callback that does nothing, with one shared noOp instance.
 */
package app.config.callbacks

class NoOpUnitCallback : () -> Unit {
    companion object {
        val noOp = NoOpUnitCallback()
    }

    override fun invoke() {
    }
}
