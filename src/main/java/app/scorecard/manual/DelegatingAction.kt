/*
 * Forwards every invocation straight to the wrapped action, adding nothing.
 */
package app.scorecard.manual

class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
