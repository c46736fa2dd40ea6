/*
 * An Int callback that discards its value and performs no work.
 */
package app.ui.compose2

object IntNoOpLambdaAlt : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // no-op
    }
}
