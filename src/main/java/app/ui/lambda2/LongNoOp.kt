/*
 * A callback taking one Long that does nothing, held as a single shared object.
 */
package app.ui.lambda2

object LongNoOp : Function1<Long, Unit> {
    override fun invoke(value: Long) {}
}
