/*
 * A shared callback that does nothing when invoked, for any spot that needs a no-argument action.
 */
package app.config.callbacks

object EmptyUnitLambdaA : () -> Unit {
    override fun invoke() {}
}
