/*
 * Function object that takes two Ints and does nothing with them.
 */
package app.ui.compose2

internal object NoOpIntPairAction : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) = Unit
}
