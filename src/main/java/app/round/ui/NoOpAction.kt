/*
 * Singleton no-argument action that returns Unit and has no effect.
 */
package app.round.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
