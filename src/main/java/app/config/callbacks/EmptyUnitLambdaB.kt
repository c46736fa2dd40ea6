/*
 * A singleton no-op action. Calling it has no effect and returns Unit.
 */
package app.config.callbacks

object EmptyUnitLambdaB : () -> Unit {
    override fun invoke() {}
}
