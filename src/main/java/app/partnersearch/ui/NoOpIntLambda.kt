/*
 * Int callback that ignores its argument, usable as a default handler.
 */
package app.partnersearch.ui

object NoOpIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
