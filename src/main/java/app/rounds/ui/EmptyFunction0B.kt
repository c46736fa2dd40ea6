/*
 * Shared no-argument callback whose invoke does nothing, passable wherever a handler is required.
 */
package app.rounds.ui

object EmptyFunction0B : () -> Unit {
    override fun invoke() {}
}
