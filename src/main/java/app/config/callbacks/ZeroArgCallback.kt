/*
 * Wraps a zero-argument action as a callback object; each invocation runs the action once.
 */
package app.config.callbacks

class ZeroArgCallback(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}
