/*
 * A shared function object that does nothing when invoked.
 */
package app.ui.waiting

object NoOpUnitLambda : (() -> Unit) {
    override fun invoke() = Unit
}
