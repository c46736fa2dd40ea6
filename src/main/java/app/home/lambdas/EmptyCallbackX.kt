/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackX: () -> Unit {
    override fun invoke() {

    }
}
