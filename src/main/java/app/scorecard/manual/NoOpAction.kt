/*
 * A shared singleton () -> Unit whose invocation does nothing.
 */
package app.scorecard.manual

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
