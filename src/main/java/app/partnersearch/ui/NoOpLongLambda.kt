/*
 * Long callback that ignores its argument, usable as a default handler.
 */
package app.partnersearch.ui

object NoOpLongLambda : (Long) -> Unit {
    override fun invoke(value: Long) {

    }
}
