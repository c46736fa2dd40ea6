/*
 * A shared callback that does nothing, for places that need a non-null action.
 */
package app.ui.compose2

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
