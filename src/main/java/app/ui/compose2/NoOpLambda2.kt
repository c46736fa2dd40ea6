/*
 * Reusable zero-argument function that does nothing when invoked.
 */
package app.ui.compose2

internal object NoOpLambda2 : Function0<Unit> {
    override fun invoke() {}
}
