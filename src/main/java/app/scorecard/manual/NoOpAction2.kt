/*
 * A singleton parameterless action whose invocation has no effect at all.
 */
package app.scorecard.manual

object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
