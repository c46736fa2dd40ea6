/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackT : () -> Unit {
    override fun invoke() {

    }
}
