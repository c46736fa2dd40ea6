/*
 * Reusable action that does nothing, for callers needing a default callback.
 */
package app.partnersearch.ui

object NoOpAction : (() -> Unit) {
    override fun invoke() {
        // no-op
    }
}
