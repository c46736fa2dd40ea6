/*
 * Zero-argument callback with an empty body that only yields Unit.
 */
package app.ui.compose2

internal object NoOpUnitActionC : () -> Unit {
    override fun invoke() = Unit
}
