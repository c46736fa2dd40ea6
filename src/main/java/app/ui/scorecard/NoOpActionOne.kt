/*
 * Singleton () -> Unit callback whose invocation has no effect at all.
 */
package app.ui.scorecard

object NoOpActionOne : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
