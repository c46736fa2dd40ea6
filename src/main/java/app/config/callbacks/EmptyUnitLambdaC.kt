/*
 * Another stateless do-nothing callback, used as a placeholder no-argument function.
 */
package app.config.callbacks

object EmptyUnitLambdaC : () -> Unit {
    override fun invoke() {}
}
