/*
 * A shared (Int) -> Unit whose body is empty, so calls do nothing.
 */
package app.round.ui

object IntNoOpLambda : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
