/*
 * Stateless singleton () -> Unit callback; invoking it has no effect.
 */
package app.home.lambdas

object EmptyCallbackU :  () -> Unit {
    override fun invoke() {

    }
}
