/*
 * A shared (Int, Int) callback whose invoke ignores both arguments and returns.
 */
package app.round.ui

object EmptyIntPairAction : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
    }
}
