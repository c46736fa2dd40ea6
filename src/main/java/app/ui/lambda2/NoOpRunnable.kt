/*
 * Zero-argument callback whose invoke returns immediately without doing anything.
 */
package app.ui.lambda2

internal object NoOpRunnable : (() -> Unit) {
    override fun invoke() {
    }
}
