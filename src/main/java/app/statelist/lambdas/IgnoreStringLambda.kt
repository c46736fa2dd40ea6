/*
 * A string callback that discards its argument, shared as one object.
 */
package app.statelist.lambdas

object IgnoreStringLambda : (String) -> Unit {
    override fun invoke(value: String) {
        return
    }
}
