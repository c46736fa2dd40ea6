/*
 * Yields the source; only when the source is empty is fallback called, once per iterator, and
 * yielded instead.
 */
package app.util.sequence

class LazyConcatSequence<T>(private val source : Sequence<T>, private val fallback : () -> Sequence<T>) :
    Sequence<T> {
    override fun iterator(): Iterator<T> = iterator {
        val iterator = source.iterator()
        if (iterator.hasNext())
            yieldAll(iterator)
        else yieldAll(fallback())

    }
}
