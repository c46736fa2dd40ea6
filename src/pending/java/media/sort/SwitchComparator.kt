/*
 * Compares values with one of three strategies chosen by kind, casting target to the map
 * reference, holder or selector array that strategy needs.
 */
package media.sort

import codec.Holder
import kotlin.jvm.internal.Ref

internal class SwitchComparator(private val target: Any, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                // Order by key length first, then by the length of the mapped value
                val byteMap = target as Ref.ObjectRef<Map<ByteArray, ByteArray>>
                val first = a as ByteArray
                val second = b as ByteArray
                // Both arrays must be map keys by identity, since ByteArray equality is by
                // reference; otherwise !! throws.
                val firstValue = byteMap.element[first]!!
                val secondValue = byteMap.element[second]!!
                // E.g. two keys of size 2 with values of size 3 and 5 give -1, and any shorter key
                // gives -1 at once.
                if (first.size <= second.size) {
                    if (first.size >= second.size) {
                        if (firstValue.size > secondValue.size) return 1
                        if (firstValue.size >= secondValue.size) return 0
                    }
                    return -1
                }
                return 1
            }
            1 -> {
                // Higher score sorts first
                val holder = target as Holder<Any?>
                // a scoring 7 and b scoring 3 gives 3 - 7 = -4, so a sorts first.
                return holder.score(b) - holder.score(a)
            }
            else -> {
                // The first selector that tells the values apart decides the order
                val selectors = target as Array<(Any?) -> Comparable<*>?>
                for (selector in selectors) {
                    // compareValues puts null before any non-null value.
                    val diff = compareValues(selector(a), selector(b))
                    if (diff != 0) return diff
                }
                return 0
            }
        }
    }
}
