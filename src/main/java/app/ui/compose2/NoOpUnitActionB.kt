/*
 * Takes no arguments and, when invoked, simply returns Unit immediately.
 */
package app.ui.compose2

internal object NoOpUnitActionB : () -> Unit {
    override fun invoke() = Unit
}
