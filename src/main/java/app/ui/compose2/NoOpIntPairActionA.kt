/*
 * Takes two Ints, ignores both, and returns Unit with no effect.
 */
package app.ui.compose2

internal object NoOpIntPairActionA : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) = Unit
}
