/*
 * An Int callback object that ignores its argument and does nothing.
 */
package app.ui.compose2

object IntNoOpLambda : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // no-op
    }
}
