/*
 * Supplies a zero-argument callback that does nothing when invoked.
 */
package app.ui.lambda2

internal object NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
}
