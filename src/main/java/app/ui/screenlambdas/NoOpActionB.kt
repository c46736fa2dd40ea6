/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package app.ui.screenlambdas

object NoOpActionB : Function0<Unit> {
    override fun invoke() = Unit
}
