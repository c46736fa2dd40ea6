/*
 * A shared single-Int callback that ignores its argument and does nothing.
 */
package app.stats.ui

val NoOpIntLambda: (Int) -> Unit = object : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
