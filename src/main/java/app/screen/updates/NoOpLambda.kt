/*
 * Shared do-nothing callback with no arguments, reused through its companion instance.
 */
package app.screen.updates

class NoOpLambda : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpLambda()
    }
}
