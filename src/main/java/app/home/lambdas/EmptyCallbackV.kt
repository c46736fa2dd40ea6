/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackV : () -> Unit {
    override fun invoke() {

    }
}
