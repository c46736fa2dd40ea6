/*
 * Yields source elements whose key is new, in order; observed remembers every key seen, so
 * duplicates are skipped and memory grows per distinct key.
 */
package app.util.sequence

import kotlin.collections.AbstractIterator

class DistinctIterator<T, K>(private val source: Iterator<T>, private val keySelector: (T) -> K) : AbstractIterator<T>() {
    private val observed = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            if (observed.add(keySelector(next)))
                return setNext(next)
        }
        done()
    }
}
