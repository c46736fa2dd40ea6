/*
 * A shared click handler that does nothing when invoked.
 */
package app.config.callbacks

object NoOpClick : () -> Unit {
    override fun invoke() {
    }
}
