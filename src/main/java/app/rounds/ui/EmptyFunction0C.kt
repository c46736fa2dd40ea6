/*
 * Stateless no-argument callback that ignores every call, one shared instance.
 */
package app.rounds.ui

object EmptyFunction0C : () -> Unit {
    override fun invoke() {}
}
