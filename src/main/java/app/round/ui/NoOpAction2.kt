/*
 * Shared callback that does nothing, for any slot needing a () -> Unit.
 */
package app.round.ui

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
