/*
 * Accepts a pair of Ints and performs no action at all.
 */
package app.ui.compose2

internal object NoOpIntPairActionC : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) = Unit
}
