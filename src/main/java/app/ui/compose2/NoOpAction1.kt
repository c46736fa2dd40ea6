/*
 * A shared callback that does nothing, for places that need a non-null action.
 */
package app.ui.compose2

object NoOpAction1 : () -> Unit {
    override fun invoke() = Unit
}
