/*
 * A reusable (Int) -> Unit that ignores its argument and returns Unit.
 */
package app.round.ui

object IntDiscardLambda : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
