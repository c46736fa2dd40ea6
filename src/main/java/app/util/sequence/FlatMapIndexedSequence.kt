/*
 * Lazily maps each element with its index, expands the result through iterator, and yields
 * everything in order.
 */
package app.util.sequence

class FlatMapIndexedSequence<T, R>(
    private val source: Sequence<T>,
    private val transform: (Int, T) -> R,
    private val iterator: (R) -> Iterator<R>
) : Sequence<R> {

    override fun iterator(): Iterator<R> = iterator {
        source.forEachIndexed { index, element ->
            yieldAll(iterator(transform(index, element)))
        }
    }
}
