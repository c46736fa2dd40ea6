/*
 * Singleton callback whose invocation has no effect, usable as a placeholder action.
 */
package app.round.ui

object NoOpBlock : () -> Unit {
    override fun invoke() {}
}
