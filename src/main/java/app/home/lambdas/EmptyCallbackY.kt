/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackY: () -> Unit {
    override fun invoke() {

    }
}
