/*
 * Invoking this parameterless object has no effect beyond returning Unit.
 */
package app.ui.compose2

internal object NoOpUnitActionD : () -> Unit {
    override fun invoke() = Unit
}
