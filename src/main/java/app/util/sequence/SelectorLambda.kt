package app.util.sequence

import kotlin.sequences.Sequence

/**
 * Function1 lambda that picks an iterator, unwraps an indexed value,
 * passes the argument through or tests it for null, depending on methodId.
 */
class SelectorLambda(private val methodId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (methodId) {
            // Ids 0, 1 and 4 throw ClassCastException when p1 has another type.
            0 -> (p1 as Sequence<*>).iterator()
            1 -> (p1 as Iterable<*>).iterator()
            2 -> p1
            3 -> p1
            4 -> (p1 as IndexedValue<*>).value
            // Every id other than 0 to 4 acts as a null test.
            5 -> p1 == null
            else -> p1 == null
        }
    companion object {
        val SEQUENCE_ITERATOR = SelectorLambda(0)
        val ITERABLE_ITERATOR = SelectorLambda(1)
        val PASS_THROUGH = SelectorLambda(2)
        val PASS_THROUGH_OTHER = SelectorLambda(3)
        val INDEXED_VALUE = SelectorLambda(4)
        val IS_NULL = SelectorLambda(5)
    }
}
