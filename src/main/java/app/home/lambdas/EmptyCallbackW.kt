/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackW  : () -> Unit {
    override fun invoke() {

    }
}
