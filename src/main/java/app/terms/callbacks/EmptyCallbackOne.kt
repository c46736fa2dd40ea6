/*
 * Stateless no-op callback object; calling it has no effect and returns Unit.
 */
package app.terms.callbacks

object EmptyCallbackOne : () -> Unit {
    override fun invoke() {}
}
