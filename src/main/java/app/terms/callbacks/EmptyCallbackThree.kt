/*
 * Stateless no-op callback object; calling it returns Unit without any effect.
 */
package app.terms.callbacks

object EmptyCallbackThree : () -> Unit {
    override fun invoke() {}
}
