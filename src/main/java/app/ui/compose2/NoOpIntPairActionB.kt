/*
 * Two-Int callback whose body discards its arguments and returns Unit.
 */
package app.ui.compose2

internal object NoOpIntPairActionB : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) = Unit
}
