/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackZ : () -> Unit {
    override fun invoke() {

    }
}
