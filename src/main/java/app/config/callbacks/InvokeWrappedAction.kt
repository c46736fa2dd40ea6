/*
 * Wraps a zero-argument action and runs it on each invoke.
 */
package app.config.callbacks

class InvokeWrappedAction(
    private val action: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
