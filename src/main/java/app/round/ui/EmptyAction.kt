/*
 * Singleton no-argument action that does nothing when invoked.
 */
package app.round.ui

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
