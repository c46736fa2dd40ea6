/*
 * A no-argument callback that does nothing, shared as a single object.
 */
package app.statelist.lambdas

object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
