/*
 * A callback taking two Long values that does nothing, held as a single shared object.
 */
package app.ui.lambda2

object LongPairNoOp : Function2<Long, Long, Unit> {
    override fun invoke(first: Long, second: Long) {}
}
