/*
 * Zero-argument callback with an empty body, reachable through noOp.
 */
package app.config.callbacks

class NoOpUnitAction : () -> Unit {
    companion object {
        val noOp = NoOpUnitAction()
    }

    override fun invoke() {

    }
}
