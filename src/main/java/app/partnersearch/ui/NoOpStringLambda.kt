/*
 * String callback that ignores its argument, usable as a default handler.
 */
package app.partnersearch.ui

object NoOpStringLambda : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
