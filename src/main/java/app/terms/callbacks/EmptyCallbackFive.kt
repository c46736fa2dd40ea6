/*
 * Shared no-op singleton; invoking it does nothing and returns Unit.
 */
package app.terms.callbacks

object EmptyCallbackFive : () -> Unit {
    override fun invoke() {}
}
