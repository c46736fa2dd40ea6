/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.round.ui

object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
