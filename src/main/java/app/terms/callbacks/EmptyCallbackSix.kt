/*
 * Singleton no-op function value; invoking it does nothing and returns Unit.
 */
package app.terms.callbacks

object EmptyCallbackSix : () -> Unit {
    override fun invoke() {}
}
