/*
 * A single shared callback object whose invoke does nothing.
 */
package app.config.callbacks

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
