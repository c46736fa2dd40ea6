/*
 * Stateless singleton callback; invoking it does nothing and returns Unit.
 */
package app.home.lambdas

internal object NoOpActionA : () -> Unit {
    override fun invoke() = Unit
}
