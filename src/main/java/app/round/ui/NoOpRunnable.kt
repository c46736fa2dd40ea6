/*
 * Stateless no-op action; calling it any number of times changes nothing.
 */
package app.round.ui

object NoOpRunnable : () -> Unit {
    override fun invoke() {}
}
