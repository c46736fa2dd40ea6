/*
 * Singleton () -> Unit object that ignores every call it receives.
 */
package app.scorecard.manual

object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
