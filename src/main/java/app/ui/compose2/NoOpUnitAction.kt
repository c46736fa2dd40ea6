/*
 * Parameterless function object whose invocation does nothing and returns Unit.
 */
package app.ui.compose2

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
